package solradex;

public class SCRIPT extends UH implements Tlang {
	/**
	 * Without an argument, the language code defaults to 33.
	 */
	SCRIPT() {
		super((short)33);/*デフォルトの言語コード*/
	}

	SCRIPT(int script) {
		super(script);
	}

	SCRIPT(SCRIPT script) {
		super(script);
	}
}
