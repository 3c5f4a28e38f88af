package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the labels from one XML file whose root holds RECORD elements, each with an INDEX child
 * and one child per language code, such as EN.
 */
public class CL_Translations implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS.XML";
	
	/**
	 * Returns the label of the RECORD whose INDEX is the given index, in the given language, or ""
	 * when there is none.
	 */
	public static String translateByIndex(int _intIndex, String _strLang)
	{
		try
		{
			InputSource src                 = new InputSource(new FileInputStream(new File(CL_Translations.XMLFILE)));
			DOMParser   prsr                = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document    doc                 = prsr.getDocument();
			NodeList    translationsChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < translationsChildren.getLength(); k++)
			{
				if (translationsChildren.item(k).getNodeName().equals("RECORD"))
				{
					NodeList    recordChildren  = translationsChildren.item(k).getChildNodes();
					boolean     ok              = false;
					for (int l = 0; l < recordChildren.getLength(); l++)
					{
						if (recordChildren.item(l).getNodeName().equals("INDEX")
						&& recordChildren.item(l).getTextContent().equals("" + _intIndex))
						{
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals(_strLang))
						{
							return recordChildren.item(l).getTextContent();
						}
					}
				}
			}
		}
		catch (SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
		catch (IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
		return "";
	}
}
