/*
 * Drives the connect dialog end to end against an FTP server started in this JVM on the loopback
 * address. A good login lists the served directory. An empty stored password is asked for, used
 * and not written back. A refused login shows an error box and leaves the list empty.
 */
package Connection;

import static Util.CL_TestSupport.field;
import static Util.CL_TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Connections;

import Util.CL_Path;
import Util.CL_TestSupport;

import java.awt.Color;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_ConnectionDialogTest
{
	/**
	 * The port is chosen by the system, since the listener asks for port 0.
	 */
	private static int				m_intPort;
	private static FtpServer		m_server;
	private CL_Controller			m_controller;
	private CL_ConnectionDialog		m_dlg;
	private DefaultListModel<String>	m_lstFiles;
	
	@BeforeAll
	static void startServer(@TempDir Path _home) throws Exception
	{
		// The user's home holds pub with two files, the FTP directory each saved connection asks
		// for.
		Files.createDirectory(_home.resolve("pub"));
		Files.writeString(_home.resolve("pub/a.txt"), "a");
		Files.writeString(_home.resolve("pub/b.txt"), "b");
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(0);
		Listener listener = listenerFactory.createListener();
		serverFactory.addListener("default", listener);
		BaseUser user = new BaseUser();
		user.setName("bob");
		user.setPassword("s3cret");
		user.setHomeDirectory(_home.toString());
		serverFactory.getUserManager().save(user);
		m_server = serverFactory.createServer();
		m_server.start();
		// Read after start, when the listener holds the port really bound.
		m_intPort = listener.getPort();
	}
	
	@AfterAll
	static void stopServer()
	{
		m_server.stop();
	}
	
	/**
	 * Every test shares the one main window, so the saved connections are wiped to start from
	 * none.
	 */
	@BeforeEach
	void clear() throws Exception
	{
		m_controller = CL_TestSupport.controller();
		m_dlg = field(m_controller, "m_dlgConnect");
		m_lstFiles = field(m_controller, "m_lstFiles");
		CL_Connections.deleteAll();
	}
	
	/**
	 * Saves the connection, picks it and presses Connect on the event thread, without waiting.
	 */
	private void connect(String _strPassword) throws Exception
	{
		// "/pub" is resolved against the FTP user's home on the server.
		CL_Connections.addRecord("local", "127.0.0.1", "", m_intPort, "bob", _strPassword, "/tmp", "/pub");
		// Refreshed first, so "local" is in the combo before it is selected.
		m_controller.refresh();
		((JComboBox<?>) field(m_dlg, "m_cboConnections")).setSelectedItem("local");
		JButton btnConnect = field(m_dlg, "m_btnConnect");
		// invokeLater, because Connect may open a modal password prompt or error box that would
		// block the caller.
		SwingUtilities.invokeLater(btnConnect::doClick);
	}
	
	/**
	 * An error box is a showing JDialog whose first content component is a JOptionPane.
	 */
	private static Stream<Window> errorBoxes()
	{
		return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
			&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane);
	}
	
	@Test
	void connectListsTheFtpDirectory() throws Exception
	{
		connect("s3cret");
		// Polled, because the click runs later on the event thread.
		waitFor(() -> m_lstFiles.size() == 2);
		assertTrue(Collections.list(m_lstFiles.elements()).containsAll(List.of("a.txt", "b.txt")));
	}
	
	@Test
	void anEmptyPasswordIsAskedForAndNotSaved() throws Exception
	{
		connect("");
		CL_ConnectionPwdDialog dlgPwd = field(m_dlg, "m_pwdDialog");
		waitFor(dlgPwd::isShowing);
		JPasswordField txtPassword = field(dlgPwd, "m_txtPassword");
		JButton btnSave = field(dlgPwd, "m_btnSave");
		// Saving with an empty field keeps the prompt open and marks the field red.
		SwingUtilities.invokeAndWait(btnSave::doClick);
		assertTrue(dlgPwd.isShowing());
		assertEquals(Color.RED, txtPassword.getBackground());
		SwingUtilities.invokeAndWait(() -> {
			txtPassword.setText("s3cret");
			btnSave.doClick();
		});
		waitFor(() -> m_lstFiles.size() == 2);
		// The typed password is used for the session only: the saved record and the file keep an
		// empty password.
		assertEquals("", CL_Connections.get("local").getPassword());
		assertTrue(Files.readString(Path.of(CL_Path.getDefault() + "XML/CONNECTIONS.XML")).contains("<CONNECTIONPASSWORD/>"));
	}
	
	@Test
	void aRefusedLoginIsReportedAndListsNothing() throws Exception
	{
		connect("s3cret");
		// A first good connect fills the list, so the empty list checked later shows that connect
		// cleared it.
		waitFor(() -> m_lstFiles.size() == 2);
		// Wiped, so "local" can be saved again with the wrong password.
		CL_Connections.deleteAll();
		connect("wrong");
		waitFor(() -> errorBoxes().count() == 1);
		assertTrue(m_lstFiles.isEmpty());
		// The box is disposed on the event thread, so later tests do not count it.
		SwingUtilities.invokeAndWait(() -> errorBoxes().forEach(Window::dispose));
	}
}
