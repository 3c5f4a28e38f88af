package Connection;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;
import Application.Model.CL_Translations;

import Bean.CL_BeanConnection;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog that opens the FTP session of the connection picked by name from a combo box. It
 * asks for the password when none is stored.
 */
public class CL_ConnectionDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long	serialVersionUID	= 4658672787871099756L;
	private CL_BeanConnection			 m_bc = null;
	private JButton						 m_btnCancel = null;
	private JButton						 m_btnConnect = null;
	private JComboBox<String>			 m_cboConnections = null;
	private CL_Controller			 m_controller = null;
	private CL_ConnectionPwdDialog		 m_pwdDialog = null;
	
	public CL_ConnectionDialog(CL_Controller _controller){
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(1, CL_Application.m_strLang));
		setIconImage (Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setModal(true);
		
		m_controller = _controller;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(17, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnl.add(m_cboConnections = CL_AWT.createCombo200(), c);
		refresh();
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnConnect = CL_AWT.createButton120(this, CL_Translations.translateByIndex(1, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(16, CL_Application.m_strLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		setVisible(false);
		m_pwdDialog = new CL_ConnectionPwdDialog(this);
	}
	
	public void actionPerformed(ActionEvent e){
		// Connect
		if (e.getSource() == m_btnConnect){
			m_bc = CL_Connections.get(m_cboConnections.getSelectedItem().toString());
			if (m_bc == null){
				return;
			}
			// With no stored password, the prompt hands one in through setPassword. It is used
			// for this session only and never written to the file.
			if (m_bc.getPassword().equals("")){
				m_pwdDialog.setVisible(true);
				// The prompt was closed without a password.
				if (m_bc.getPassword().equals("")){
					return;
				}
			}
			setVisible(false);
			m_controller.connect(m_bc);
		} else 
		// Cancel
		if (e.getSource() == m_btnCancel){
			setVisible(false);
		}
	}
	
	/**
	 * Refreshs the connections list.
	 */
	public void refresh(){
		m_cboConnections.removeAllItems();
		ArrayList<CL_BeanConnection> alConnections = CL_Connections.selectAll();
		m_cboConnections.addItem("");
		for (int i = 0; i < alConnections.size(); i++){
			m_cboConnections.addItem(alConnections.get(i).getName());
		}
	}
	
	/**
	 * Gives the password to the connection being opened.
	 */
	public void setPassword(String _strPassword){
		m_bc.setPassword(_strPassword);
	}
}
