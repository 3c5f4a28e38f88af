/*
 * Edits a stored connection in a modal dialog. The combo lists connection names from
 * CL_Connections, and picking one copies that bean's address, port, login, password and
 * directories into the fields. The update button validates the fields with controls() and then
 * writes a new bean back through CL_Connections.updateRecord. refresh() clears the fields and
 * reloads the names, and both update and cancel only hide the dialog.
 */
package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Blank;
import Util.CL_OptionOpenPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * <b>CL_ConnectionModifyDialog.</b>
 */
public class CL_ConnectionModifyDialog extends JDialog implements CL_Constants, ActionListener
{
	// Serial
	private static final long serialVersionUID	= 4658672787871099756L;
	
	// Main
	private CL_ConnectionModifyDialog			m_this					= null;
	
	// GUI
	private JButton								m_btnCancel				= null;
	private JButton								m_btnPath				= null;
	private JButton								m_btnUpdate				= null;
	/**
	 * Holds an empty first entry followed by connection names; the empty entry is the "nothing
	 * chosen" state that controls() rejects.
	 */
	private JComboBox<String>					m_cboConnections		= null;
	private JTextField							m_txtAddress			= null;
	private JTextField							m_txtDirFtp				= null;
	private JTextField							m_txtDirLocal			= null;
	private JTextField							m_txtLogin				= null;
	private JPasswordField						m_txtPassword			= null;
	/**
	 * Text here is converted with Integer.parseInt on update and filled from the bean's int port
	 * when a connection is selected.
	 */
	private JTextField							m_txtPort				= null;
	
	/**
	 * <b>CL_ConnectionModifyDialog</b>
	 * 
	 * @param _controller
	 *            Controller
	 */
	public CL_ConnectionModifyDialog(CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_12);
		// Title and labels are looked up by numeric index in CL_Application.m_strLang once, at
		// construction, so a later language change does not reach an already built dialog.
		setTitle(CL_Translations.translateByIndex(3, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Being modal, a setVisible(true) call blocks its caller until update or cancel hides the
		// dialog.
		setModal(true);
		
		m_this = this;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One GridBagConstraints is reused for every cell; gridx and gridy are set again before
		// each add because the layout copies the constraints at the moment of adding.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(17, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		// Names go in the order selectAll returns them, whereas refresh() sorts them first.
		ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();
		m_cboConnections = CL_AWT.createCombo200();
		// The listener is attached before any item is added, so the automatic selection of the
		// first, empty entry already runs actionPerformed, which fills fields only if a bean comes
		// back for that name.
		m_cboConnections.addActionListener(this);
		m_cboConnections.addItem("");
		for (int i = 0; i < alConnections.size(); i++)
			m_cboConnections.addItem(alConnections.get(i).getName());
		pnl.add(m_cboConnections, c);
		c.gridx = 0;
		c.gridy = 1;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(18, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnl.add(m_txtAddress = CL_AWT.createTextField200(), c);
		c.gridx = 0;
		c.gridy = 2;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(19, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 2;
		pnl.add(m_txtPort = CL_AWT.createDecimal50("0", "21"), c);
		c.gridx = 0;
		c.gridy = 3;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(20, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 3;
		pnl.add(m_txtLogin = CL_AWT.createTextField200(), c);
		c.gridx = 0;
		c.gridy = 4;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(21, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 4;
		pnl.add(m_txtPassword = CL_AWT.createPasswordField200(), c);
		c.gridx = 0;
		c.gridy = 5;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(22, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 5;
		pnl.add(m_txtDirLocal = CL_AWT.createTextField200(), c);
		// The browse button sits in a third column beside the local directory field only.
		c.gridx = 2;
		c.gridy = 5;
		pnl.add(m_btnPath = CL_AWT.createButton120(this, CL_Translations.translateByIndex(35, CL_Application.m_strLang)), c);
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(23, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 6;
		pnl.add(m_txtDirFtp = CL_AWT.createTextField200(), c);
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(14, CL_Application.m_strLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(16, CL_Application.m_strLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// pack sizes the dialog to the preferred sizes of its fixed-width fields; it is then
		// locked at that size and placed relative to the controller.
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// Built hidden, so construction has no visible effect.
		setVisible(false);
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
		if (_event.getSource() == m_btnPath)
		{
			// A null result from the directory chooser leaves the local directory field as it was.
			File file = CL_OptionOpenPane.showOpenDialogDirectory(m_this, new JFileChooser(), CL_Translations.translateByIndex(35, CL_Application.m_strLang), CL_Translations.translateByIndex(64, CL_Application.m_strLang), null);
			if (file != null)
				m_txtDirLocal.setText(file.getPath());
		}
		else if (_event.getSource() == m_btnUpdate)
		{
			// When controls() fails nothing is saved and the dialog stays open with the empty
			// fields shown in red.
			if (controls())
			{
				CL_BeanConnection bc = new CL_BeanConnection();
				// The name comes from the combo selection rather than from a text field.
				bc.setName(m_cboConnections.getSelectedItem().toString());
				bc.setAddress(m_txtAddress.getText());
				// The IP is reset to an empty string on every update.
				bc.setIP("");
				// controls() only ensures the port text is non-empty; for example "21" becomes 21.
				bc.setPort(Integer.parseInt(m_txtPort.getText()));
				bc.setLogin(m_txtLogin.getText());
				// Only the password goes through CL_Blank.lrtrim; the other fields are stored
				// exactly as typed.
				bc.setPassword(CL_Blank.lrtrim(new String(m_txtPassword.getPassword())));
				bc.setDirLocal(m_txtDirLocal.getText());
				bc.setDirFtp(m_txtDirFtp.getText());
				CL_Connections.updateRecord(bc);
				setVisible(false);
			}
		}
		else if (_event.getSource() == m_btnCancel)
		{
			setVisible(false);
		}
		else if (_event.getSource() == m_cboConnections)
		{
			// The selection can be null while the list is being emptied, as refresh() does with
			// removeAllItems.
			if (m_cboConnections.getSelectedItem() != null)
			{
				CL_BeanConnection bc = CL_Connections.get(m_cboConnections.getSelectedItem().toString());
				// When no bean matches the selected name, the fields keep their previous text.
				if (bc != null)
				{
					m_txtAddress.setText(bc.getAddress());
					// The int port becomes text by string concatenation, so 21 is shown as "21".
					m_txtPort.setText("" + bc.getPort());
					m_txtLogin.setText(bc.getLogin());
					m_txtPassword.setText(bc.getPassword());
					m_txtDirLocal.setText(bc.getDirLocal());
					m_txtDirFtp.setText(bc.getDirFtp());
				}
			}
		}
	}
	
	/**
	 * <b>controls</b>
	 * 
	 * @return boolean
	 */
	private boolean controls()
	{
		// Checks that a connection is chosen in the combo and that the required text fields are
		// non-empty. The password is not checked.
		boolean ok = true;
		
		// Colours are reset first so that a field corrected since the last attempt loses its red
		// marking; the combo gets the look-and-feel default, the text fields white.
		m_cboConnections.setBackground(UIManager.getColor("ComboBox.background"));
		m_txtAddress.setBackground(Color.WHITE);
		m_txtPort.setBackground(Color.WHITE);
		m_txtLogin.setBackground(Color.WHITE);
		m_txtDirLocal.setBackground(Color.WHITE);
		m_txtDirFtp.setBackground(Color.WHITE);
		
		// Every check runs even after one fails, so all empty fields turn red in a single pass.
		if (m_cboConnections.getSelectedItem().toString().equals(""))
		{
			ok = false;
			m_cboConnections.setBackground(Color.RED);
		}
		if (m_txtAddress.getText().equals(""))
		{
			ok = false;
			m_txtAddress.setBackground(Color.RED);
		}
		if (m_txtPort.getText().equals(""))
		{
			ok = false;
			m_txtPort.setBackground(Color.RED);
		}
		if (m_txtLogin.getText().equals(""))
		{
			ok = false;
			m_txtLogin.setBackground(Color.RED);
		}
		if (m_txtDirLocal.getText().equals(""))
		{
			ok = false;
			m_txtDirLocal.setBackground(Color.RED);
		}
		if (m_txtDirFtp.getText().equals(""))
		{
			ok = false;
			m_txtDirFtp.setBackground(Color.RED);
		}
		
		return ok;
	}
	
	/**
	 * <b>refresh</b>
	 */
	public void refresh()
	{
		// Fields are cleared before the combo is rebuilt, so no connection's data stays on screen
		// once the empty entry is selected again.
		m_txtAddress.setText("");
		m_txtPort.setText("");
		m_txtLogin.setText("");
		m_txtPassword.setText("");
		m_txtDirLocal.setText("");
		m_txtDirFtp.setText("");
		
		// Removing and re-adding items fires combo action events, which actionPerformed handles as
		// a null selection and then the empty entry.
		m_cboConnections.removeAllItems();
		ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();
		// Sorting uses CL_BeanConnection's natural ordering, which Collections.sort requires the
		// bean to define.
		Collections.sort(alConnections);
		m_cboConnections.addItem("");
		for (int i = 0; i < alConnections.size(); i++)
			m_cboConnections.addItem(alConnections.get(i).getName());
	}
}
