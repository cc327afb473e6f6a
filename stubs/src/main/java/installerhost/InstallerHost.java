// Plays the installer's part for the custom actions in com (the real installer can't be had): it sets the
// installer variables, runs each action's install and uninstall, and prints the variables each action set.
package installerhost;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage: InstallerHost [NAME=value ...]. Defaults: USER_INSTALL_DIR the working folder,
 * COMMAND_TO_EXECUTE "java -version", SLEEPER_INSTALL_TIME 500, SLEEPER_UNINSTALL_TIME "" (no pause).
 * A NonfatalInstallException is printed and the run goes on; any other exception aborts it.
 */
public class InstallerHost {
	private static final String[] ACTIONS = { "com.welveza.utils.CheckLockedFiles",
			"com.zerog.ia.customcode.actions.EnhancedExecuteCommand",
			"com.zerog.ia.customcode.actions.Sleeper" };

	public static void main(String[] args) throws Exception {
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("USER_INSTALL_DIR", System.getProperty("user.dir"));
		vars.put("COMMAND_TO_EXECUTE", "java -version");
		vars.put("SLEEPER_INSTALL_TIME", "500");
		vars.put("SLEEPER_UNINSTALL_TIME", "");
		for (int i = 0; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			vars.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}

		// the installer creates each action through its public no-arg constructor
		CustomCodeAction[] actions = new CustomCodeAction[ACTIONS.length];
		for (int i = 0; i < ACTIONS.length; i++)
			actions[i] = (CustomCodeAction) Class.forName(ACTIONS[i]).getDeclaredConstructor().newInstance();
		for (int i = 0; i < actions.length; i++)
			run(actions[i], true, vars);
		for (int i = 0; i < actions.length; i++)
			run(actions[i], false, vars);
	}

	private static void run(CustomCodeAction action, boolean install, Map<String, Object> vars)
			throws InstallException {
		System.out.println(action.getClass().getSimpleName() + (install ? " install: "
				+ action.getInstallStatusMessage() : " uninstall: " + action.getUninstallStatusMessage()));
		long start = System.currentTimeMillis();
		try {
			if (install)
				action.install(new InstallerProxy(vars) {
					// prints each variable as the action sets it
					public void setVariable(String name, Object value) {
						super.setVariable(name, value);
						System.out.println("  " + name + " = \"" + value + "\"");
					}
				});
			else
				action.uninstall(new UninstallerProxy(vars));
		} catch (NonfatalInstallException e) {
			System.out.println("  nonfatal: " + e.getMessage());
		}
		System.out.println("  took " + (System.currentTimeMillis() - start) + " ms");
	}
}
