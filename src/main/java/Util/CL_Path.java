package Util;

import java.io.File;

/**
 * <b>CL_Path.</b>
 */
public class CL_Path
{
	/**
	 * <b>getDefault</b>
	 * 
	 * @return String the folder that holds XML/ and Images/, the working directory, ending with a
	 *         separator
	 */
	public static String getDefault()
	{
		return System.getProperty("user.dir") + File.separator;
	}
}
