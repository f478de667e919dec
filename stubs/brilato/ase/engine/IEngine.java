// Stand-in for the ASE host's engine type, written from its callers in this plug-in.
package brilato.ase.engine;

import javax.script.ScriptException;

public interface IEngine {

	public String getName();

	public Object getEngine();

	public Object eval(String script) throws ScriptException;

	public void end();
}
