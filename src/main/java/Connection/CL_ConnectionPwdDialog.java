/*
 * Prompts for a connection password in a small modal dialog and hands it to the
 * CL_ConnectionDialog that created it. The save button runs controls(), which accepts any
 * non-empty text. It then passes that text to the owner's setPassword and hides the dialog. With
 * empty text the field turns red and the dialog stays up.
 */
package Connection;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * <b>CL_ConnectionPwdDialog.</b>
 */
public class CL_ConnectionPwdDialog extends JDialog implements CL_Constants, ActionListener
{
	// Serial
	private static final long		serialVersionUID					= 4658672787871099756L;
	
	// GUI
	private JButton					m_btnSave							= null;
	/**
	 * Owner that receives the entered password; it is also the component the dialog is placed
	 * relative to.
	 */
	private CL_ConnectionDialog		m_connectionDialog					= null;
	private JPasswordField			m_txtPassword						= null;
	
	/**
	 * <b>CL_ConnectionPwdDialog</b>
	 * 
	 * @param _connectionDialog
	 *            CL_ConnectionDialog
	 */
	public CL_ConnectionPwdDialog(CL_ConnectionDialog _connectionDialog)
	{
		setFont(FONT_ARIAL_PLAIN_12);
		// The title is a fixed literal, unlike the translated label and button text.
		setTitle("EasyFtpClient");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setModal(true);
		
		m_connectionDialog = _connectionDialog;
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 0;
		// Two spaces appended to the translated label keep it apart from the field.
		pnl.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(21, CL_Application.m_strLang) + "  "), c);
		c.gridx = 1;
		c.gridy = 0;
		pnl.add(m_txtPassword = CL_AWT.createPasswordField200(), c);
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByIndex(60, CL_Application.m_strLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		pack();
		setResizable(false);
		setLocationRelativeTo(_connectionDialog);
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
		if (_event.getSource() == m_btnSave)
		{
			if (controls())
			{
				// The password is passed exactly as typed, with no trimming; setPassword runs
				// before hiding, so it has happened by the time a blocked modal show returns.
				m_connectionDialog.setPassword(new String(m_txtPassword.getPassword()));
				
				setVisible(false);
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
		boolean ok = true;
		
		m_txtPassword.setBackground(Color.WHITE);
		
		// Only empty text fails here; a password made of spaces counts as filled.
		if (new String(m_txtPassword.getPassword()).equals(""))
		{
			ok = false;
			m_txtPassword.setBackground(Color.RED);
		}
		
		return ok;
	}
}
