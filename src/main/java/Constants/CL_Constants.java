/*
 * Gathers application-wide constants in an interface, so classes such as the connection dialogs
 * implement it and use names like FONT_ARIAL_PLAIN_12 without qualification. It holds identifier
 * strings, shared date formats, fonts, file paths built from CL_Path, service address prefixes,
 * the software name and a version string. Every field is implicitly public, static and final, and
 * each is set once when the interface is initialized.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * <b>CL_Constants.</b>
 */
public interface CL_Constants
{
	// String
	public static final String DECLAREDKEY				= "EFDECLAREDKEY";
	/**
	 * These are fixed identifier strings; nothing in this interface reads them, so their meaning
	 * lies with the code that uses them.
	 */
	public static final String KEY						= "EFKEY";
	public static final String LICENCEKEY				= "EFLICENCEKEY";
	public static final String NAMEKEY					= "EFNAMEKEY";
	public static final String OKKEY					= "EFOKKEY";
	public static final String PIRATEKEY				= "EFPIRATEKEY";
	public static final String YEARKEY					= "EFYEARKEY";
	
	// Date
	public static final DateFormat DATEFORMATddMMyyyy						= new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Each format is a single shared SimpleDateFormat, and SimpleDateFormat is not thread-safe, so
	 * use from several threads at once needs outside synchronization.
	 */
	public static final DateFormat DATEFORMATddMMyyyyHHmm					= new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss				= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATHHmm							= new SimpleDateFormat("HH:mm");
	public static final DateFormat DATEFORMATHHmmss						= new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATMMddyyyy						= new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm					= new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss				= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * This pattern holds only month and year, so a parsed value falls on the first day of that
	 * month.
	 */
	public static final DateFormat DATEFORMATMMyyyy							= new SimpleDateFormat("MMyyyy");
	/**
	 * These patterns put the day before the month, unlike the yyyyMMdd family below, so the two
	 * families do not read each other's output the same way.
	 */
	public static final DateFormat DATEFORMATyyyyddMM						= new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATyyyyddMMHHmm					= new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss				= new SimpleDateFormat("yyyyddMMHHmmss");
	public static final DateFormat DATEFORMATyyyyMMdd						= new SimpleDateFormat("yyyyMMdd");
	public static final DateFormat DATEFORMATyyyyMMddHHmm					= new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss				= new SimpleDateFormat("yyyyMMddHHmmss");
	
	// File
	public static final String DEFAULT_FILENAME			= "easyFtpClient.ftp";
	
	// Font
	public static final Font FONT_ARIAL_BOLD_11			= new Font("Arial Unicode MS", Font.BOLD, 11);
	/**
	 * Every font here except the Courier one names the same family; if it is not installed, Java
	 * substitutes a default font instead of failing, so sizes and layout can differ between
	 * machines.
	 */
	public static final Font FONT_ARIAL_BOLD_12			= new Font("Arial Unicode MS", Font.BOLD, 12);
	public static final Font FONT_ARIAL_BOLD_14			= new Font("Arial Unicode MS", Font.BOLD, 14);
	public static final Font FONT_ARIAL_BOLD_16			= new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18			= new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20			= new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24			= new Font("Arial Unicode MS", Font.BOLD, 24);
	public static final Font FONT_ARIAL_PLAIN_8			= new Font("Arial Unicode MS", Font.PLAIN, 8);
	public static final Font FONT_ARIAL_PLAIN_11		= new Font("Arial Unicode MS", Font.PLAIN, 11);
	public static final Font FONT_ARIAL_PLAIN_12		= new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_14		= new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_ARIAL_PLAIN_16		= new Font("Arial Unicode MS", Font.PLAIN, 16);
	/**
	 * This is the only monospaced font among these constants.
	 */
	public static final Font FONT_COURIER_PLAIN_12		= new Font("Courier", Font.PLAIN, 12);
	
	// Path
	public static final String PATH_PIRATES				= CL_Path.getDefault() + "XML/CONFIGURATIONS.XML";
	/**
	 * Like PATH_PIRATES above, this path is concatenated from CL_Path.getDefault() once, at
	 * interface initialization, so a later change to that default is not seen here.
	 */
	public static final String PATH_UPGRADE				= CL_Path.getDefault() + "Upgrade/easyftpclient.txt";
	
	// Prefix
	public static final String PREFIX1					= "EF";
	public static final String PREFIX2					= "PW";
	
	// Software
	public static final String SOFTWARE					= "EasyFtpClient";
	
	// URL
	public static final String URL_EUROPESOFTWARES		= "http://www.vendor.example/default.aspx?l=";
	/**
	 * These addresses end with "?" or with an open "l=" parameter, so callers must append the
	 * query text. URL_PIRATES and URL_UPGRADE instead name whole files.
	 */
	public static final String URL_EXPIRES				= "http://www.vendor.example/IP/expires.aspx?";
	public static final String URL_INSTALLED			= "http://www.vendor.example/IP/installations.aspx?";
	public static final String URL_PIRATES				= "http://www.vendor.example/pirates/EFPIRATES.XML";
	public static final String URL_SOFTWARE				= "http://www.vendor.example/easyftpclient/easyftpclient.aspx?l=";
	public static final String URL_UPGRADE				= "http://www.vendor.example/upgrade/easyftpclient.txt";
	
	// Version
	public static final String VERSION					= "2012.0.0";
}
