/*
 * Declares no members, so beyond its name it carries no data or behavior.
 */
package app.torvarex;

public final class ChatModelGroupJ {}
