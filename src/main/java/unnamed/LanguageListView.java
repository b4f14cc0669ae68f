package unnamed;

import java.util.List;

public interface LanguageListView extends bam {
    void showList(List<? extends Object> list);

    void sendToActivityResult();

    void setupListAdapter(Object adapter);
}
