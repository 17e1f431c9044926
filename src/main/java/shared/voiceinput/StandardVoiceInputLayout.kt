package shared.voiceinput

import app.voiceinput.VoiceInputCallbacks

// The default layout of HzVoiceInput: the non-search-bar layout, told apart from app.voiceinput.SearchBar by its type (the input reads members only of SearchBar).
object StandardVoiceInputLayout : VoiceInputCallbacks
