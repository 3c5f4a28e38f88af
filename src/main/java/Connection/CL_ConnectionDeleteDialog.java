/*
 * Modal dialog that lets the user pick a connection by name from a combo box and delete it. The
 * list starts with a blank entry followed by the names returned by CL_Connections.selectAll.
 * Delete passes the selected text to CL_Connections.deleteRecord, refreshes the controller and
 * hides the dialog, while refresh rebuilds the list, sorted, for the next time it is shown.
 */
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
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CL_ConnectionDeleteDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long	serialVersionUID	= 4658672787871099756L;
	private JButton						 m_btnCancel = null;
	private JButton						 m_btnDelete = null;
	private JComboBox<String>			 m_cboConnections = null;
	private CL_Controller			 m_controller = null;
	
	public CL_ConnectionDeleteDialog(CL_Controller _controller){
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(4, CL_Application.m_strLang));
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
		// Names are added in the order selectAll returns them; only refresh sorts the list.
		ArrayList<CL_BeanConnection> alConnections	= CL_Connections.selectAll();
		m_cboConnections = CL_AWT.createCombo200();
		// Added first, so the blank entry is what the box shows before the user picks a name.
		m_cboConnections.addItem("");
		for (int i = 0; i < alConnections.size(); i++){
			m_cboConnections.addItem(alConnections.get(i).getName());
		}
		pnl.add(m_cboConnections, c);
		
		pnl.add(new JLabel(""));
		
		c.gridx = 0;
		c.gridy = 1;
		pnl.add(new JLabel(" "), c);
		
		getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByIndex(15, CL_Application.m_strLang)), c);
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(16, CL_Application.m_strLang)), c);
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// Built hidden; the owner must show it.
		setVisible(false);
	}
	
	public void actionPerformed(ActionEvent e){
		// Delete
		if (e.getSource() == m_btnDelete){
			// Deletion is by name, using the selected item's text; with the blank entry chosen, an
			// empty string is passed on.
			CL_Connections.deleteRecord(m_cboConnections.getSelectedItem().toString());
			m_controller.refresh();
			setVisible(false);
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
		// Clears and refills the box so added or deleted connections show up; Collections.sort
		// orders the beans by their own comparison before their names are added.
		m_cboConnections.removeAllItems();
		ArrayList<CL_BeanConnection> alConnections	= CL_Connections.selectAll();
		Collections.sort(alConnections);
		m_cboConnections.addItem("");
		for (int i = 0; i < alConnections.size(); i++){
			m_cboConnections.addItem(alConnections.get(i).getName());
		}
	}
}
