/*
 * Creates the folder folderName under AppStorage.baseDir if it is absent and then always passes it
 * to AppStorage.prepareFolder, off the main thread. The constructor keeps only the folder name,
 * not the activity.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.EditVideoActivity;

import java.io.File;
import app.storage.AppStorage;

public class SaveFolderThread extends Thread {
    public final String folderName;


    public SaveFolderThread(EditVideoActivity activity, String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void run() {
        File file = new File(AppStorage.baseDir, folderName);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        AppStorage.prepareFolder(file);
    }
}
