/*
 * Immutable pair of booleans, hasPrevious and isLoadingPrevious, with value-based equality. Two
 * instances holding the same pair are equal and hash alike, so they work interchangeably as map or
 * set keys.
 */
package ezpm.aichat2;

public final class ChatPaginationState {
    public final boolean hasPrevious;
    public final boolean isLoadingPrevious;

    public ChatPaginationState(boolean hasPrevious, boolean isLoadingPrevious) {
        this.hasPrevious = hasPrevious;
        this.isLoadingPrevious = isLoadingPrevious;
    }

    public final boolean getHasPrevious() {
        return this.hasPrevious;
    }

    public final boolean getIsLoadingPrevious() {
        return this.isLoadingPrevious;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatPaginationState)) {
            return false;
        }
        ChatPaginationState chatPaginationState = (ChatPaginationState) object;
        if (this.hasPrevious != chatPaginationState.hasPrevious) {
            return false;
        }
        return this.isLoadingPrevious == chatPaginationState.isLoadingPrevious;
    }

    @Override
    public final int hashCode() {
        int n2 = Boolean.hashCode(this.hasPrevious);
        int n = Boolean.hashCode(this.isLoadingPrevious);
        return n2 * 31 + n;
    }

    @Override
    public final String toString() {
        boolean bl = this.hasPrevious;
        boolean bl2 = this.isLoadingPrevious;
        String string = "AiChatMessagePaginationUiState(hasPrevious=";
        String string2 = ", isLoadingPrevious=";
        String string3 = ")";
        return string + bl + string2 + bl2 + string3;
    }
}
