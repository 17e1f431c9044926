/*
 * Empty final class with no fields or methods.
 */
package aichat.state;

public final class AIChatNoopC
{
}
