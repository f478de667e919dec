/*
 * Context function that builds the default LuaJ provider through injection when it is looked up.
 * It publishes the provider in the application context under the ILuaJEngineProvider type and
 * returns it as the computed value.
 */
package brilato.ase.engine.LuaJ.provider.internal;

import brilato.ase.engine.LuaJ.provider.ILuaJEngineProvider;

import org.eclipse.e4.core.contexts.ContextFunction;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;

public class LuaJEngineProviderContextFunction extends ContextFunction {
    @Override
    public Object compute(IEclipseContext context, String contextKey) {
    	// Create the provider
        ILuaJEngineProvider luaJEngineProvider = ContextInjectionFactory.make(LuaJEngineDefaultProvider.class, context);
        
        // Put the provider into the application context
        MApplication application = context.get(MApplication.class);
        IEclipseContext appContext = application.getContext();
        // Lookups through the application context then resolve to this same provider instance.
        appContext.set(ILuaJEngineProvider.class, luaJEngineProvider);

        return luaJEngineProvider;
    }
}
