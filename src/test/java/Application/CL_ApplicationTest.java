/*
 * Starts the application through main and checks that the main window is showing, with a title
 * that begins with the software name.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Constants.CL_Constants;

import org.junit.jupiter.api.Test;

class CL_ApplicationTest
{
	@Test
	void mainShowsTheMainWindow() throws Exception
	{
		// main uses invokeAndWait, so the window is built and shown when it returns, and no wait
		// is needed.
		CL_Application.main(new String[0]);
		assertTrue(CL_Application.m_controller.isShowing());
		assertTrue(CL_Application.m_controller.getTitle().startsWith(CL_Constants.SOFTWARE));
	}
}
