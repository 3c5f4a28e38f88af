/*
 * Tests the add, modify and delete dialogs through their private fields, on the shared main
 * window. Each test starts with no saved connections and reads the results back from the file,
 * through CL_Connections and from each dialog's combo.
 */
package Connection;

import static Util.CL_TestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;

import Bean.CL_BeanConnection;

import Util.CL_Crypto;
import Util.CL_Path;
import Util.CL_TestSupport;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CL_ConnectionDialogsTest
{
	private CL_Controller	m_controller;
	
	/**
	 * Refreshed after the wipe, so every combo starts with only its blank entry.
	 */
	@BeforeEach
	void clear() throws Exception
	{
		m_controller = CL_TestSupport.controller();
		CL_Connections.deleteAll();
		m_controller.refresh();
	}
	
	/**
	 * Saves a connection whose password is "pwd" and whose port is 21.
	 */
	private static void add(String _strName)
	{
		CL_Connections.addRecord(_strName, "host", "", 21, "user", "pwd", "/tmp", "/");
	}
	
	/**
	 * Reads, in order, the combo items of the controller's dialog held in the named field.
	 */
	private List<String> names(String _strDialog) throws Exception
	{
		JComboBox<String> cbo = field(field(m_controller, _strDialog), "m_cboConnections");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < cbo.getItemCount(); i++)
			names.add(cbo.getItemAt(i));
		return names;
	}
	
	/**
	 * The values go to the fields in the order of the fields array; doClick fires Save at once on
	 * the calling thread.
	 */
	private void fillAndSave(CL_ConnectionAddDialog _dlg, String... _values) throws Exception
	{
		String[] fields = { "m_txtName", "m_txtAddress", "m_txtPort", "m_txtLogin", "m_txtPassword", "m_txtDirLocal", "m_txtDirFtp" };
		for (int i = 0; i < fields.length; i++)
			((JTextField) field(_dlg, fields[i])).setText(_values[i]);
		((JButton) field(_dlg, "m_btnSave")).doClick();
	}
	
	@Test
	void addSavesTheFormAndRefreshesTheCombos() throws Exception
	{
		CL_ConnectionAddDialog dlg = field(m_controller, "m_dlgAdd");
		// The form opens with port 21 already filled in.
		assertEquals("21", ((JTextField) field(dlg, "m_txtPort")).getText());
		// The password is typed with spaces around it; the saved record holds "s3cret", trimmed.
		fillAndSave(dlg, "home", "ftp.local", "2121", "bob", " s3cret ", "/tmp", "/pub");
		
		CL_BeanConnection bc = CL_Connections.get("home");
		assertEquals(List.of("ftp.local", "", 2121, "bob", "s3cret", "/tmp", "/pub"),
			List.of(bc.getAddress(), bc.getIP(), bc.getPort(), bc.getLogin(), bc.getPassword(), bc.getDirLocal(), bc.getDirFtp()));
		String strFile = Files.readString(Path.of(CL_Path.getDefault() + "XML/CONNECTIONS.XML"));
		// The file holds the password as ciphered by CL_Crypto.cr with key 23, and never in plain
		// text.
		assertTrue(strFile.contains(CL_Crypto.cr("s3cret", 23)));
		assertFalse(strFile.contains("s3cret"));
		// After an add, each combo lists a blank entry first and then the saved names.
		assertEquals(List.of("", "home"), names("m_dlgModify"));
		assertEquals(List.of("", "home"), names("m_dlgDelete"));
	}
	
	@Test
	void addRefusesAnEmptyFieldOrAnExistingName() throws Exception
	{
		add("home");
		CL_ConnectionAddDialog dlg = field(m_controller, "m_dlgAdd");
		// An existing name marks the name field red and saves nothing.
		fillAndSave(dlg, "home", "ftp.local", "21", "bob", "", "/tmp", "/");
		assertEquals(Color.RED, ((JTextField) field(dlg, "m_txtName")).getBackground());
		// On the next save the name is accepted again and turns white, while the empty address
		// turns red.
		fillAndSave(dlg, "work", "", "21", "bob", "", "/tmp", "/");
		assertEquals(Color.WHITE, ((JTextField) field(dlg, "m_txtName")).getBackground());
		assertEquals(Color.RED, ((JTextField) field(dlg, "m_txtAddress")).getBackground());
		// Only the record from add("home") exists, so neither refused save was written.
		assertEquals(1, CL_Connections.selectAll().size());
	}
	
	@Test
	void modifyFillsTheFieldsAndUpdates() throws Exception
	{
		add("home");
		CL_ConnectionModifyDialog dlg = field(m_controller, "m_dlgModify");
		// Refreshed so the combo holds "home" before it is selected.
		dlg.refresh();
		((JComboBox<?>) field(dlg, "m_cboConnections")).setSelectedItem("home");
		JTextField txtAddress = field(dlg, "m_txtAddress");
		// Selecting a name fills the fields, the password shown readable.
		assertEquals("host", txtAddress.getText());
		assertEquals("pwd", ((JTextField) field(dlg, "m_txtPassword")).getText());
		txtAddress.setText("other");
		((JButton) field(dlg, "m_btnUpdate")).doClick();
		assertEquals("other", CL_Connections.get("home").getAddress());
		// The password comes through the update unchanged.
		assertEquals("pwd", CL_Connections.get("home").getPassword());
	}
	
	@Test
	void deleteRemovesFromTheFileAndTheCombos() throws Exception
	{
		add("home");
		add("work");
		CL_ConnectionDeleteDialog dlg = field(m_controller, "m_dlgDelete");
		dlg.refresh();
		((JComboBox<?>) field(dlg, "m_cboConnections")).setSelectedItem("home");
		((JButton) field(dlg, "m_btnDelete")).doClick();
		assertNull(CL_Connections.get("home"));
		// One delete reloads all three combos.
		assertEquals(List.of("", "work"), names("m_dlgDelete"));
		assertEquals(List.of("", "work"), names("m_dlgModify"));
		assertEquals(List.of("", "work"), names("m_dlgConnect"));
	}
	
	/**
	 * a, b and c get IDs 1 to 3; after a is deleted, d gets 4, one above the highest left, 3.
	 */
	@Test
	void deleteAllEmptiesAndANewIDIsOneAboveTheHighestLeft()
	{
		add("a");
		add("b");
		add("c");
		CL_Connections.deleteRecord(CL_Connections.get("a"));
		add("d");
		assertEquals(List.of("b:2", "c:3", "d:4"),
			CL_Connections.selectAll().stream().map(bc -> bc.getName() + ":" + bc.getID()).collect(Collectors.toList()));
		CL_Connections.deleteAll();
		assertTrue(CL_Connections.selectAll().isEmpty());
	}
}
