package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ro.prinezo.utils.noarch.Validators;

/**
 * One running instance per name: the lock file <name>.lock in the working dir holds the PID of its owner.
 */
public class ProcessLock {
	public static void acquire(String name, PidCheck pidCheck) throws IOException {
		File lock = new File(name + ".lock");
		long me = ProcessHandle.current().pid();
		if(lock.exists() && !pidCheck.disabled) {
			String owner = new String(Files.readAllBytes(lock.toPath()), StandardCharsets.US_ASCII).trim();
			if(Validators.correctInteger(owner) && Long.parseLong(owner) != me
					&& ProcessHandle.of(Long.parseLong(owner)).map(ProcessHandle::isAlive).orElse(false))
				throw new IOException("Aplicatia " + name + " ruleaza deja (pid " + owner + ")");
		}
		Files.write(lock.toPath(), String.valueOf(me).getBytes(StandardCharsets.US_ASCII));
		lock.deleteOnExit();
	}
}
