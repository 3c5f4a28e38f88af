/*
 * Modal dialog for entering a new connection: name, address, port, login, password, local
 * directory and FTP directory, laid out as label and field rows in a grid with Save and Cancel
 * below. It is built hidden, so the owner must make it visible. Save runs controls, which marks
 * each empty or already-used field in red, and only when all pass hands the values to
 * CL_Connections.addRecord, asks the controller to refresh and hides the dialog. The browse button
 * fills the local directory from a directory chooser.
 */
package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Blank;
import Util.CL_OptionOpenPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CL_ConnectionAddDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long	serialVersionUID	= 4658672787871099756L;
	/**
	 * Kept so the listener code can pass this dialog as the parent of the directory chooser.
	 */
	private CL_ConnectionAddDialog  m_this   		 = null;
	private JButton						 m_btnCancel = null;
	private JButton						 m_btnPath   = null;
	private JButton						 m_btnSave   = null;
	private CL_Controller			 m_controller = null;
	private JTextField				 m_txtAddress = null;
	private JTextField				 m_txtDirFtp  = null;
	private JTextField				 m_txtDirLocal  = null;
	private JTextField				 m_txtLogin   = null;
	private JTextField				 m_txtName    = null;
	private JPasswordField				 m_txtPassword    = null;
	private JTextField				 m_txtPort    = null;
	
	/**
	 * Each row puts a translated label in column 0 and its field in column 1, anchored west; row 5
	 * adds the browse button in column 2. The numbers passed to translateByIndex select the texts
	 * for the current language.
	 */
	public CL_ConnectionAddDialog(CL_Controller _controller){
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(2, CL_Application.m_strLang));
		setIconImage (Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setModal(true);
		
		m_controller = _controller;
		m_this		 = this;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;

		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(17, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnl.add(m_txtName = CL_AWT.createTextField200(), c);
		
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
		c.gridx = 2;
		c.gridy = 5;
		pnl.add(m_btnPath = CL_AWT.createButton120(this, CL_Translations.translateByIndex(35, CL_Application.m_strLang)), c);

		c.gridx = 0;
		c.gridy = 6;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(23, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 6;
		// The FTP directory starts as "/" and is given a fixed preferred size of 200 by 23.
		pnl.add(m_txtDirFtp = CL_AWT.createTextField200("/"), c);
		m_txtDirFtp.setPreferredSize(new Dimension(200,23));
		
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave   = CL_AWT.createButton120(this, CL_Translations.translateByIndex(13, CL_Application.m_strLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(16, CL_Application.m_strLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
				
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// Stays hidden after construction; since it is modal, the call that shows it blocks until
		// Save or Cancel hides it again.
		setVisible(false);
	}
	
	public void actionPerformed(ActionEvent e){
		File file = null;
		// File Path
		if (e.getSource() == m_btnPath){
			file = CL_OptionOpenPane.showOpenDialogDirectory(m_this, new JFileChooser(), CL_Translations.translateByIndex(35, CL_Application.m_strLang), CL_Translations.translateByIndex(64, CL_Application.m_strLang), null);
			// A null result from the chooser leaves the current text alone.
			if (file != null){
				m_txtDirLocal.setText(file.getPath());
			}
		} else 
		// Save
		if (e.getSource() == m_btnSave){
			if (controls()){
				// The third argument is always empty. The port is parsed only after controls has
				// made sure it is not empty, and the password goes through CL_Blank.lrtrim before
				// being stored.
				CL_Connections.addRecord(m_txtName.getText(), m_txtAddress.getText(), "", Integer.parseInt(m_txtPort.getText()), m_txtLogin.getText(), CL_Blank.lrtrim(new String(m_txtPassword.getPassword())), m_txtDirLocal.getText(), m_txtDirFtp.getText());
				m_controller.refresh();
				setVisible(false);
			}
		} else 
		// Cancel
		if (e.getSource() == m_btnCancel){
			setVisible(false);
		}
	}
	
	/**
	 * Controls all entry fields.
	 * @return Returns Ok if values are correct.
	 */
	private boolean controls(){
		// Checks every field rather than stopping at the first failure, so all bad fields are
		// marked at once. Example: with name and port empty, both turn red and false is returned.
		// The password field is not checked.
		boolean ok = true;
		
		// Resets the colours first so fields corrected since the last attempt lose their red mark.
		m_txtName.setBackground(Color.WHITE);
		m_txtAddress.setBackground(Color.WHITE);
		m_txtPort.setBackground(Color.WHITE);
		m_txtLogin.setBackground(Color.WHITE);
		m_txtDirLocal.setBackground(Color.WHITE);
		m_txtDirFtp.setBackground(Color.WHITE);
		
		if (m_txtName.getText().equals("")){
			ok = false;
			m_txtName.setBackground(Color.RED);
		}
		// A name already used by another connection is rejected too; the emptiness test comes
		// first so an empty name is never looked up.
		if (!m_txtName.getText().equals("") && CL_Connections.exist(m_txtName.getText())){
			ok = false;
			m_txtName.setBackground(Color.RED);
		}
		if (m_txtAddress.getText().equals("")){
			ok = false;
			m_txtAddress.setBackground(Color.RED);
		}
		if (m_txtPort.getText().equals("")){
			ok = false;
			m_txtPort.setBackground(Color.RED);
		}
		if (m_txtLogin.getText().equals("")){
			ok = false;
			m_txtLogin.setBackground(Color.RED);
		}
		if (m_txtDirLocal.getText().equals("")){
			ok = false;
			m_txtDirLocal.setBackground(Color.RED);
		}
		if (m_txtDirFtp.getText().equals("")){
			ok = false;
			m_txtDirFtp.setBackground(Color.RED);
		}
		
		return ok;
	}
}
