// Stand-in for the ASE host at start-up: it joins the plug-in to a context as the host does, then
// evaluates one Lua script from standard input with the engine that its script service received.
package brilato.ase;

import brilato.ase.engine.IEngine;
import brilato.ase.engine.LuaJ.addon.LuaJEngineAddon;
import brilato.ase.engine.LuaJ.provider.ILuaJEngineProvider;
import brilato.ase.engine.LuaJ.provider.internal.LuaJEngineProviderContextFunction;
import brilato.ase.service.IASEService;

import java.util.concurrent.CompletableFuture;

import javax.script.ScriptException;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;

public class ASEHost {

	public static void main(String[] args) throws Exception {
		IEngine engine = start(EclipseContextFactory.create()).get();
		try {
			System.out.println(engine.getName() + ": " + engine.eval(new String(System.in.readAllBytes())));
		} catch (ScriptException e) {
			System.err.println(e.getMessage());
		}
	}

	// Joins the plug-in to the application context; completes with the engine that the service receives
	public static CompletableFuture<IEngine> start(IEclipseContext context) {
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(context);
		context.set(MApplication.class, application);

		CompletableFuture<IEngine> added = new CompletableFuture<>();
		context.set(IASEService.class, added::complete);
		// As the OSGi component registers the context function
		context.set(ILuaJEngineProvider.class.getName(), new LuaJEngineProviderContextFunction());
		// As the workbench makes the fragment's addon
		ContextInjectionFactory.make(LuaJEngineAddon.class, context);
		return added;
	}
}
