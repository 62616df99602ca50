package com.fenmemex.dmclient.impl.helpers;

/**
 * Hides what is typed at a console prompt. While it runs it rewrites the prompt line about every
 * millisecond, with a blank after the prompt, so the characters echoed by the console are
 * overwritten as soon as they appear. It is a daemon thread, so it never keeps the program alive.
 */
public class AuthMask extends Thread {

	/** Pause between two rewrites of the prompt line, in milliseconds. */
	private static final long INTERVAL = 1;

	private final String prompt;

	/** Cleared by stopMasking; read by the masking loop. */
	private volatile boolean masking = true;

	/**
	 * @param prompt text shown before the input, printed once when the thread starts and again
	 *               at every rewrite
	 */
	public AuthMask(String prompt) {
		this.prompt = prompt != null ? prompt : "";
		setDaemon(true);
	}

	/**
	 * Prints the prompt, then rewrites the prompt line until stopMasking is called.
	 */
	@Override
	public void run() {
		System.out.print(prompt);
		System.out.flush();
		while (masking) {
			System.out.print("\r" + prompt + " \r" + prompt);
			System.out.flush();
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				// interrupted: stop masking and keep the interrupt for the caller
				masking = false;
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Ends the masking. The thread leaves its loop after the current rewrite.
	 */
	public void stopMasking() {
		masking = false;
	}
}
