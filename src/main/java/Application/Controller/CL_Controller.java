/*
 * Builds the main window and routes the four Connection menu items to their dialogs. The connect
 * dialog calls back into connect with the chosen connection, which opens the one FTP session held
 * in m_ftp and fills m_lstFiles, the model behind the window's list. Only one session exists at a
 * time, because connect closes any open one before opening the next. refresh makes the three
 * dialogs that show saved connections re-read them, so it is called after the saved connections
 * change.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Connection.CL_ConnectionAddDialog;
import Connection.CL_ConnectionDeleteDialog;
import Connection.CL_ConnectionDialog;
import Connection.CL_ConnectionModifyDialog;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.apache.commons.net.ftp.FTPClient;

/**
 * <b>CL_Controller.</b> The main window: the Connection menu, and the names in the FTP directory
 * of the open connection.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
	// Serial
	private static final long			serialVersionUID	= 4658672787871099756L;
	
	// Dialogs
	private CL_ConnectionAddDialog		m_dlgAdd			= null;
	/**
	 * All four dialogs are created at the end of the constructor; actionPerformed and refresh use
	 * them without a null check, so neither may run before construction ends.
	 */
	private CL_ConnectionDialog			m_dlgConnect		= null;
	private CL_ConnectionDeleteDialog	m_dlgDelete			= null;
	private CL_ConnectionModifyDialog	m_dlgModify			= null;
	
	// FTP
	private FTPClient					m_ftp				= new FTPClient();
	
	// GUI
	private DefaultListModel<String>	m_lstFiles			= new DefaultListModel<String>();
	/**
	 * The menu items are kept so actionPerformed can tell them apart by identity.
	 */
	private JMenuItem					m_mniAdd			= null;
	private JMenuItem					m_mniConnect		= null;
	private JMenuItem					m_mniDelete			= null;
	private JMenuItem					m_mniModify			= null;
	
	/**
	 * <b>CL_Controller</b>
	 */
	public CL_Controller()
	{
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(SOFTWARE + " " + VERSION);
		// The icon path is resolved against the working directory through CL_Path.getDefault.
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Closing the main window ends the JVM, dialogs included.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Each label is looked up by index in the translations file in the language of
		// CL_Application.m_strLang; an index with no record gives an empty label.
		JMenu mnuConnection = new JMenu(CL_Translations.translateByIndex(5, CL_Application.m_strLang));
		mnuConnection.add(m_mniConnect = new JMenuItem(CL_Translations.translateByIndex(1, CL_Application.m_strLang)));
		mnuConnection.add(m_mniAdd = new JMenuItem(CL_Translations.translateByIndex(2, CL_Application.m_strLang)));
		mnuConnection.add(m_mniModify = new JMenuItem(CL_Translations.translateByIndex(3, CL_Application.m_strLang)));
		mnuConnection.add(m_mniDelete = new JMenuItem(CL_Translations.translateByIndex(4, CL_Application.m_strLang)));
		// One listener serves every item, because actionPerformed dispatches on the event source.
		for (int i = 0; i < mnuConnection.getItemCount(); i++)
			mnuConnection.getItem(i).addActionListener(this);
		JMenuBar mnb = new JMenuBar();
		mnb.add(mnuConnection);
		setJMenuBar(mnb);
		// The JList views m_lstFiles directly, so connect only edits the model and the list
		// repaints itself.
		getContentPane().add(new JScrollPane(new JList<String>(m_lstFiles)));
		
		setSize(640, 480);
		setLocationRelativeTo(null);
		
		// The dialogs are built after setSize and setLocationRelativeTo, so each can center on the
		// window's final bounds, as CL_ConnectionDialog does with setLocationRelativeTo.
		m_dlgAdd = new CL_ConnectionAddDialog(this);
		m_dlgConnect = new CL_ConnectionDialog(this);
		m_dlgDelete = new CL_ConnectionDeleteDialog(this);
		m_dlgModify = new CL_ConnectionModifyDialog(this);
	}
	
	/**
	 * <b>actionPerformed</b>
	 * 
	 * @param _event
	 *            ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent _event)
	{
		// Sources other than the four items are ignored.
		if (_event.getSource() == m_mniConnect)
		{
			// The dialog is modal, so setVisible blocks here until it is hidden, and connect runs
			// from inside its Connect handler.
			m_dlgConnect.setVisible(true);
		}
		else if (_event.getSource() == m_mniAdd)
		{
			m_dlgAdd.setVisible(true);
		}
		else if (_event.getSource() == m_mniModify)
		{
			// Modify and delete reload their combos just before showing, so they list what is
			// saved at that moment.
			m_dlgModify.refresh();
			m_dlgModify.setVisible(true);
		}
		else if (_event.getSource() == m_mniDelete)
		{
			m_dlgDelete.refresh();
			m_dlgDelete.setVisible(true);
		}
	}
	
	/**
	 * <b>connect</b> Opens the FTP session of the connection and lists the names in its FTP
	 * directory. A failure is shown in a message box, and nothing is listed.
	 * 
	 * @param _bc
	 *            CL_BeanConnection
	 */
	public void connect(CL_BeanConnection _bc)
	{
		// Cleared before anything else, so every early return or exception leaves an empty list.
		m_lstFiles.clear();
		try
		{
			// The same FTPClient is reused, so a previous session is closed first.
			if (m_ftp.isConnected())
				m_ftp.disconnect();
			// An unreachable host throws an IOException here, which the catch below reports.
			m_ftp.connect(_bc.getAddress(), _bc.getPort());
			// Passive mode is set before any listing, so the client opens the data connections.
			m_ftp.enterLocalPassiveMode();
			String[] names = null;
			// The && makes the directory change run only after a successful login; a failure at
			// either step, or a failed list, leaves names null.
			if (m_ftp.login(_bc.getLogin(), _bc.getPassword()) && m_ftp.changeWorkingDirectory(_bc.getDirFtp()))
				names = m_ftp.listNames();
			if (names == null)
			{
				// The last server reply tells which step failed.
				CL_OptionPane.showMessageDialog(this, m_ftp.getReplyString(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
				// Disconnecting leaves no half-open session for the next connect.
				m_ftp.disconnect();
				return;
			}
			for (String name : names)
				m_lstFiles.addElement(name);
		}
		catch (IOException e)
		{
			CL_OptionPane.showMessageDialog(this, e.getMessage(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * <b>refresh</b> Brings every list of saved connections up to date.
	 */
	public void refresh()
	{
		// Each call rebuilds a dialog's combo from the saved connections.
		m_dlgConnect.refresh();
		m_dlgDelete.refresh();
		m_dlgModify.refresh();
	}
}
