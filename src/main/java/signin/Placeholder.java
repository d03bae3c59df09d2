package signin;

/**
 * An empty StatusHook implementation with no members of its own.
 */
final class Placeholder implements StatusHook{

}
