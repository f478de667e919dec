/*
 * Registers the LuaJ engine with the ASE service once injection completes. addEngine schedules a
 * background Job that asks the injected provider for the engine and adds it to the service. The
 * job ends with CANCEL_STATUS when the provider yields null.
 */
package brilato.ase.engine.LuaJ.addon;

import brilato.ase.engine.IEngine;
import brilato.ase.engine.LuaJ.provider.ILuaJEngineProvider;
import brilato.ase.service.IASEService;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class LuaJEngineAddon {

	@Inject
	private IASEService aseService;

	@Inject
	private ILuaJEngineProvider luajEngineProvider;

	@PostConstruct
	private void addEngine() {
		this.addEngineJob(ILuaJEngineProvider.LUAJ);
	}

	private void addEngineJob(String engineName) {
		Job job = new Job(engineName) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// The default provider's getEngine joins its own creation job, so this lookup runs
				// inside the Job rather than on the injecting thread.
				IEngine engine = getEngine();
				if( engine != null ) {
					aseService.addEngine(engine);
					return Status.OK_STATUS;
				} else {
					return Status.CANCEL_STATUS;
				}
			}
		};

		job.schedule();
	}

	private IEngine getEngine() {		
		return this.luajEngineProvider.getEngine();
		
	}

}
