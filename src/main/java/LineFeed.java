/**
 * Hands out the lines of the dictionary text one at a time, from the first line on.
 */
public class LineFeed {

	char[] buffer = Buffer.getBuffer();
	int position = 0;

	/**
	 * Returns the next line without its '\n', or null after the last line or when there is no
	 * dictionary.
	 */
	public char[] getLine() {
		if (buffer == null || position >= buffer.length)
			return null;
		int start = position;
		while (position < buffer.length && buffer[position] != '\n')
			position++;
		char[] line = new char[position - start];
		System.arraycopy(buffer, start, line, 0, line.length);
		position++; // step over the '\n'
		return line;
	}
}
