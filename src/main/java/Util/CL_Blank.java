package Util;

/**
 * <b>CL_Blank.</b>
 */
public class CL_Blank
{
	/**
	 * <b>lrtrim</b>
	 * 
	 * @param _str
	 *            String
	 * @return String trimmed at both ends
	 */
	public static String lrtrim(String _str)
	{
		return _str.trim();
	}
}
