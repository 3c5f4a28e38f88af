package Application;

import Application.Controller.CL_Controller;

import javax.swing.SwingUtilities;

/**
 * <b>CL_Application.</b> The start: it opens the main window.
 */
public class CL_Application
{
	/**
	 * The main window, parent of every error box.
	 */
	public static CL_Controller	m_controller	= null;
	public static String		m_strLang		= "EN";
	
	/**
	 * <b>main</b>
	 * 
	 * @param _args
	 *            String[]
	 * @throws Exception
	 *             when the window cannot be built
	 */
	public static void main(String[] _args) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			m_controller = new CL_Controller();
			m_controller.setVisible(true);
		});
	}
}
