package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * <b>CL_OptionPane.</b>
 */
public class CL_OptionPane
{
	/**
	 * <b>showMessageDialog</b>
	 * 
	 * @param _parent
	 *            Component
	 * @param _strMessage
	 *            String
	 * @param _strTitle
	 *            String
	 * @param _intType
	 *            int, a JOptionPane message type
	 */
	public static void showMessageDialog(Component _parent, String _strMessage, String _strTitle, int _intType)
	{
		JOptionPane.showMessageDialog(_parent, _strMessage, _strTitle, _intType);
	}
}
