// Stand-in for the ASE host's script service, written from its callers in this plug-in.
package brilato.ase.service;

import brilato.ase.engine.IEngine;

public interface IASEService {

	public void addEngine(IEngine engine);
}
