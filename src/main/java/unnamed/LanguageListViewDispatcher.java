package unnamed;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.Iterator;
import java.util.List;

public class LanguageListViewDispatcher extends bat<LanguageListView> implements LanguageListView {
    @Override
    public void showList(List<? extends Object> list) {
        ShowListEvent command = new ShowListEvent(list);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.showList(list);
            }

            bak.b(command);
        }

    }

    @Override
    public void sendToActivityResult() {
        SendToActivityResultEvent command = new SendToActivityResultEvent();
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.sendToActivityResult();
            }

            bak.b(command);
        }

    }


    @Override
    public void setupListAdapter(Object adapter) {
        SetupListAdapterEvent command = new SetupListAdapterEvent(adapter);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                LanguageListView view = (LanguageListView)iterator.next();
                view.setupListAdapter(adapter);
            }

            bak.b(command);
        }

    }


    public class SetupListAdapterEvent extends bau<LanguageListView> {
        public final Object adapter;

        SetupListAdapterEvent(Object adapter) {
            super("setupListAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void a(LanguageListView mvpView) {
            mvpView.setupListAdapter(adapter);
        }
    }

    public class SendToActivityResultEvent extends bau<LanguageListView> {
        SendToActivityResultEvent() {
            super("sendToActivityResult", bay.class);
        }

        @Override
        public void a(LanguageListView mvpView) {
            mvpView.sendToActivityResult();
        }
    }

    public class ShowListEvent extends bau<LanguageListView> {
        public final List<? extends Object> languages;

        ShowListEvent(List<? extends Object> languages) {
            super("showList", baw.class);
            this.languages = languages;
        }

        @Override
        public void a(LanguageListView mvpView) {
            mvpView.showList(languages);
        }
    }
}
