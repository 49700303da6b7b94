/*
 * The two kinds of stored credential: an API key or a server token.
 */
package app.credentials;

public enum CredentialType {
    API_KEY,
    SERVER_TOKEN,
}
