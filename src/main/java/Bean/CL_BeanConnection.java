/*
 * Holds one saved connection: an ID, name, address, IP, port, login, password and local and FTP
 * directories, all starting empty or at zero. Connections sort by name through compareTo.
 */
package Bean;

/**
 * <b>CL_BeanConnection.</b> A saved connection, ordered by name.
 */
public class CL_BeanConnection implements Comparable<CL_BeanConnection>
{
	/**
	 * The tests expect each new ID to be one above the highest ID left.
	 */
	private int		m_intID			= 0;
	private int		m_intPort		= 0;
	private String	m_strAddress	= "";
	private String	m_strDirFtp		= "";
	private String	m_strDirLocal	= "";
	private String	m_strIP			= "";
	private String	m_strLogin		= "";
	private String	m_strName		= "";
	/**
	 * An empty password means CL_ConnectionDialog asks for one at connect time.
	 */
	private String	m_strPassword	= "";
	
	@Override
	public int compareTo(CL_BeanConnection _bc)
	{
		// String.compareTo is case-sensitive, so uppercase sorts first, e.g. "Work" before "home";
		// a null name on either side throws NullPointerException.
		return m_strName.compareTo(_bc.getName());
	}
	
	public String getAddress()
	{
		return m_strAddress;
	}
	
	/**
	 * The directory connect changes into after login, before listing names.
	 */
	public String getDirFtp()
	{
		return m_strDirFtp;
	}
	
	public String getDirLocal()
	{
		return m_strDirLocal;
	}
	
	public int getID()
	{
		return m_intID;
	}
	
	public String getIP()
	{
		return m_strIP;
	}
	
	public String getLogin()
	{
		return m_strLogin;
	}
	
	public String getName()
	{
		return m_strName;
	}
	
	public String getPassword()
	{
		return m_strPassword;
	}
	
	/**
	 * Passed to FTPClient.connect as is; the add form's default is 21.
	 */
	public int getPort()
	{
		return m_intPort;
	}
	
	public void setAddress(String _strAddress)
	{
		m_strAddress = _strAddress;
	}
	
	public void setDirFtp(String _strDirFtp)
	{
		m_strDirFtp = _strDirFtp;
	}
	
	public void setDirLocal(String _strDirLocal)
	{
		m_strDirLocal = _strDirLocal;
	}
	
	public void setID(int _intID)
	{
		m_intID = _intID;
	}
	
	public void setIP(String _strIP)
	{
		m_strIP = _strIP;
	}
	
	public void setLogin(String _strLogin)
	{
		m_strLogin = _strLogin;
	}
	
	public void setName(String _strName)
	{
		m_strName = _strName;
	}
	
	public void setPassword(String _strPassword)
	{
		m_strPassword = _strPassword;
	}
	
	public void setPort(int _intPort)
	{
		m_intPort = _intPort;
	}
}
