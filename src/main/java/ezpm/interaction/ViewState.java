package ezpm.interaction;

/**
 * Declares no methods; LoadingReducer casts its input to this type before reducing.
 */
public interface ViewState {
}
