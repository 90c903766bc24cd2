package solradex;

public class SCRIPT extends UH implements Tlang {
	/**
	 * Without an argument, the language code defaults to TSC_SYS.
	 */
	SCRIPT() {
		super(TSC_SYS);/*デフォルトの言語コード*/
	}

	SCRIPT(int script) {
		super(script);
	}

	SCRIPT(SCRIPT script) {
		super(script);
	}
}
