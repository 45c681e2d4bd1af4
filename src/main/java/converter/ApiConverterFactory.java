package converter;

import retrofit2.Converter;

/**
 * A converter factory whose response converter reads the API envelope (code, msg, time, data,
 * total) when a {@link ResponseParser} is set, and hands the raw body on when none is.
 */
public abstract class ApiConverterFactory extends Converter.Factory {
    /**
     * Set to have responses read as the envelope; null leaves the body unread.
     */
    public final ResponseParser responseParser;

    protected ApiConverterFactory(ResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    /**
     * Marks the parser that turns a response body into the envelope.
     */
    public interface ResponseParser {
    }
}
