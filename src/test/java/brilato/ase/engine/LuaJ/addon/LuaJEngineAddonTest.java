/*
 * Starts the plug-in in a child context through ASEHost and checks that the engine passed to the
 * script service is a working LuaJ engine, reachable from both contexts.
 */
package brilato.ase.engine.LuaJ.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import brilato.ase.ASEHost;
import brilato.ase.engine.IEngine;
import brilato.ase.engine.LuaJ.provider.ILuaJEngineProvider;

import java.util.concurrent.TimeUnit;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.Test;

public class LuaJEngineAddonTest {

	@Test
	public void addsTheProvidedEngineToTheService() throws Exception {
		IEclipseContext top = EclipseContextFactory.create();
		IEclipseContext context = top.createChild();

		// Waits until the service receives an engine; after 30 seconds get throws
		// TimeoutException.
		IEngine engine = ASEHost.start(context).get(30, TimeUnit.SECONDS);

		assertEquals("LuaJ", engine.getName());
		assertEquals(42, engine.eval("return 6 * 7"));
		// Looked up in the parent, so the engine must be stored above the child context.
		assertSame(engine, top.get(ILuaJEngineProvider.LUAJ));
		assertSame(engine, context.get(ILuaJEngineProvider.class).getEngine());
	}
}
