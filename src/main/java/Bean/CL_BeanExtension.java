/*
 * Holds one extension record: an ID starting at 0 and a name starting empty.
 */
package Bean;

/**
 * <b>CL_BeanExtension.</b>
 */
public class CL_BeanExtension
{
	private int		m_intID		= 0;
	private String	m_strName	= "";
	
	public int getID()
	{
		return m_intID;
	}
	
	public String getName()
	{
		return m_strName;
	}
	
	public void setID(int _intID)
	{
		m_intID = _intID;
	}
	
	public void setName(String _strName)
	{
		m_strName = _strName;
	}
}
