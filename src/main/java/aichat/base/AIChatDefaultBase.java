/*
 * Final concrete subclass of AIChatBase that adds no members of its own.
 */
package aichat.base;

public final class AIChatDefaultBase
  extends AIChatBase
{
}
