package Util;

/**
 * <b>CL_Crypto.</b> The cipher of stored passwords: each character is mixed with the key and its
 * position, and written as four hexadecimal digits, so the result is plain text of four times the
 * length.
 */
public class CL_Crypto
{
	/**
	 * <b>cr</b>
	 * 
	 * @param _str
	 *            String, the password
	 * @param _intKey
	 *            int
	 * @return String the ciphered text
	 */
	public static String cr(String _str, int _intKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _str.length(); i++)
			sb.append(String.format("%04x", (_str.charAt(i) ^ (_intKey + i)) & 0xFFFF));
		return sb.toString();
	}
	
	/**
	 * <b>decr</b>
	 * 
	 * @param _str
	 *            String, text given by cr
	 * @param _intKey
	 *            int, the key given to cr
	 * @return String the password
	 */
	public static String decr(String _str, int _intKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _str.length() / 4; i++)
			sb.append((char) ((Integer.parseInt(_str.substring(4 * i, 4 * i + 4), 16) ^ (_intKey + i)) & 0xFFFF));
		return sb.toString();
	}
}
