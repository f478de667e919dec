/*
 * Creates the LuaJ engine in a background Job started after injection and stores it in the root
 * Eclipse context under the LUAJ key. getEngine waits for that job, then reads the engine back
 * from the same root context. initialize must run before getEngine, since it sets topContext and
 * job, which both getEngine and the job rely on.
 */
package brilato.ase.engine.LuaJ.provider.internal;

import brilato.ase.engine.IEngine;
import brilato.ase.engine.LuaJ.LuaJ;
import brilato.ase.engine.LuaJ.provider.ILuaJEngineProvider;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.script.ScriptEngine;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.luaj.vm2.script.LuaScriptEngineFactory;

public class LuaJEngineDefaultProvider implements ILuaJEngineProvider {

	@Inject
	private IEclipseContext context;
	private IEclipseContext topContext;
	
	private LuaJ engine;
	
	private Job job;

	public LuaJEngineDefaultProvider() {
		super();
	}

	@PostConstruct
	private void initialize() {
		findTopContext();

		this.createEngineJob(ILuaJEngineProvider.LUAJ);
	}

	/**
	 * Follows parent links from the injected context until getParent returns null, leaving
	 * topContext at the root; a context with no parent stays as topContext itself.
	 */
	private void findTopContext() {
		topContext = context;
		IEclipseContext cc = topContext;
		do {
			topContext = cc;
			cc = topContext.getParent();
		} while (cc != null);		
	}

	@Override
	public IEngine getEngine() {
		try {
			// Joining first keeps the context lookup from racing the creation job; an interrupt is
			// swallowed and the lookup proceeds anyway.
			this.job.join();
		} catch (InterruptedException e) {}

		return (IEngine) topContext.get(ILuaJEngineProvider.LUAJ);
	}

	private void createEngineJob(final String engineName) {
		this.job = new Job(engineName) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {

				createEngine();

				// The job reports OK only when a non-null engine was stored under the key.
				return (topContext.get(engineName) != null ? Status.OK_STATUS : Status.CANCEL_STATUS);
			}
		};

		this.job.schedule();
	}

	private void createEngine() {	    

		LuaScriptEngineFactory factory = new LuaScriptEngineFactory();
		ScriptEngine scriptEngine = factory.getScriptEngine();
		// A null engine is still stored, so getEngine returns null when the factory offers no
		// script engine.
		engine = ( scriptEngine != null ? new LuaJ(scriptEngine) : null);
		topContext.set(ILuaJEngineProvider.LUAJ, engine);

	}

	public void end() {
        if( this.engine != null ) {
            this.engine.end();
        }
	}

}
