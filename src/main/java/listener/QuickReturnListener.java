package listener;

import android.view.View;

// Implemented by the activity hosting HomeFragment: hands over the header that slides away on scroll
public interface QuickReturnListener {
    View getHeaderView();
}
