package review;

import androidx.fragment.app.Fragment;

/** A teacher-review panel of the reader, kept by tag in GlobalDataManager. */
public class PlayerEventHelper extends Fragment {
}
