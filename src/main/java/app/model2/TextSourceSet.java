/*
 * Immutable holder of five string ApiResponse values, each held in a public final field.
 */
package app.model2;

import network2.ApiResponse;

public final class TextSourceSet {

    public final ApiResponse<String> titleSource;

    public final ApiResponse<String> contentSource;
    public final ApiResponse<String> tagSource;
    public final ApiResponse<String> statusSource;
    public final ApiResponse<String> extraSource;

    public TextSourceSet(ApiResponse<String> accountSource, ApiResponse<String> passwordSource, ApiResponse<String> gameLevelSource, ApiResponse<String> addressInfoSource, ApiResponse<String> accountRegisterInfoSource) {
        // Arguments are stored in order: the first goes to titleSource, followed by contentSource,
        // tagSource, statusSource and extraSource.
        this.titleSource = accountSource;
        this.contentSource = passwordSource;
        this.tagSource = gameLevelSource;
        this.statusSource = addressInfoSource;
        this.extraSource = accountRegisterInfoSource;
    }
}
