/*
 * Helpers for the tests: the one shared main window, reading a private field by reflection, and
 * polling a condition with a time limit.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the running main window, a private field, a wait.
 */
public class CL_TestSupport
{
	public static CL_Controller controller() throws Exception
	{
		// The window is built once per JVM and reused by every test class after that.
		if (CL_Application.m_controller == null)
			CL_Application.main(new String[0]);
		return CL_Application.m_controller;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T field(Object _object, String _strName) throws ReflectiveOperationException
	{
		// getDeclaredField looks only in the object's own class, so fields inherited from a
		// superclass are not found.
		Field field = _object.getClass().getDeclaredField(_strName);
		field.setAccessible(true);
		return (T) field.get(_object);
	}
	
	public static void waitFor(BooleanSupplier _condition) throws InterruptedException
	{
		// Polls up to 200 times at 50 ms, about ten seconds, then asserts once more, so a
		// condition met during the last sleep still passes.
		for (int i = 0; i < 200 && !_condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(_condition.getAsBoolean(), "timed out");
	}
}
