// Stand-in for the FileSelector library's com.android.king.fileselector.FileSelector (not served):
// builds the intent that opens FileSelectorActivity, which lets the system document picker choose
// the files and returns their paths under "file_path_list".
package com.android.king.fileselector;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FileSelector {
    static final String EXTRA_MULTIPLE = "is_multiple";
    static final String EXTRA_FILTERS = "filters";
    static final String RESULT_FILE_PATH_LIST = "file_path_list";

    public static class Builder {
        private final Context context;
        private boolean multiple;
        private ArrayList<String> filters = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** The system picker chooses its own start folder, so the root is not used. */
        public Builder setFileRoot(String root) {
            return this;
        }

        public Builder setIsMultiple(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        /** File extensions without the dot, e.g. "pdf". */
        public Builder setFilters(List<String> filters) {
            this.filters = new ArrayList<>(filters);
            return this;
        }

        public Intent getIntent() {
            Intent intent = new Intent(context, FileSelectorActivity.class);
            intent.putExtra(EXTRA_MULTIPLE, multiple);
            intent.putStringArrayListExtra(EXTRA_FILTERS, filters);
            return intent;
        }
    }
}
