package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * <b>CL_OptionOpenPane.</b>
 */
public class CL_OptionOpenPane
{
	/**
	 * <b>showOpenDialogDirectory</b>
	 * 
	 * @param _parent
	 *            Component
	 * @param _chooser
	 *            JFileChooser
	 * @param _strTitle
	 *            String
	 * @param _strApprove
	 *            String, the approve button's text
	 * @param _fileStart
	 *            File, the folder shown first, or null for the user's default
	 * @return File the chosen directory, or null when cancelled
	 */
	public static File showOpenDialogDirectory(Component _parent, JFileChooser _chooser, String _strTitle, String _strApprove, File _fileStart)
	{
		_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_chooser.setDialogTitle(_strTitle);
		_chooser.setCurrentDirectory(_fileStart);
		if (_chooser.showDialog(_parent, _strApprove) == JFileChooser.APPROVE_OPTION)
			return _chooser.getSelectedFile();
		return null;
	}
}
