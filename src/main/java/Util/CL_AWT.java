package Util;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <b>CL_AWT.</b> Factories of components whose number is their width in pixels.
 */
public class CL_AWT
{
	private static final int	HEIGHT	= 23;
	
	/**
	 * <b>createButton120</b>
	 * 
	 * @param _listener
	 *            ActionListener registered on the button
	 * @param _strText
	 *            String
	 * @return JButton
	 */
	public static JButton createButton120(ActionListener _listener, String _strText)
	{
		JButton btn = sized(new JButton(_strText), 120);
		btn.addActionListener(_listener);
		return btn;
	}
	
	/**
	 * <b>createCombo200</b>
	 * 
	 * @return JComboBox
	 */
	public static JComboBox<String> createCombo200()
	{
		return sized(new JComboBox<String>(), 200);
	}
	
	/**
	 * <b>createDecimal50</b>
	 * 
	 * @param _strDecimals
	 *            String, how many digits may follow the decimal point
	 * @param _strValue
	 *            String, the value shown
	 * @return JTextField that takes only such numbers
	 */
	public static JTextField createDecimal50(String _strDecimals, String _strValue)
	{
		final String strPattern = _strDecimals.equals("0") ? "\\d*" : "\\d*(\\.\\d{0," + _strDecimals + "})?";
		PlainDocument doc = new PlainDocument()
		{
			private static final long	serialVersionUID	= 1L;
			
			@Override
			public void insertString(int _intOffset, String _str, AttributeSet _attr) throws BadLocationException
			{
				String strText = getText(0, getLength());
				if ((strText.substring(0, _intOffset) + _str + strText.substring(_intOffset)).matches(strPattern))
					super.insertString(_intOffset, _str, _attr);
			}
		};
		return sized(new JTextField(doc, _strValue, 0), 50);
	}
	
	/**
	 * <b>createLabel120</b>
	 * 
	 * @param _strText
	 *            String
	 * @return JLabel
	 */
	public static JLabel createLabel120(String _strText)
	{
		return sized(new JLabel(_strText), 120);
	}
	
	/**
	 * <b>createPasswordField200</b>
	 * 
	 * @return JPasswordField
	 */
	public static JPasswordField createPasswordField200()
	{
		return sized(new JPasswordField(), 200);
	}
	
	/**
	 * <b>createTextField200</b>
	 * 
	 * @return JTextField
	 */
	public static JTextField createTextField200()
	{
		return createTextField200("");
	}
	
	/**
	 * <b>createTextField200</b>
	 * 
	 * @param _strText
	 *            String
	 * @return JTextField
	 */
	public static JTextField createTextField200(String _strText)
	{
		return sized(new JTextField(_strText), 200);
	}
	
	private static <T extends JComponent> T sized(T _component, int _intWidth)
	{
		_component.setPreferredSize(new Dimension(_intWidth, HEIGHT));
		return _component;
	}
}
