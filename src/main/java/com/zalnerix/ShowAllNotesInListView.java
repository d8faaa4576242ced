/*
 * Lists every diary entry and filters the list by date as the user types. onStart loads all rows
 * from DbManager into list, the list on screen, and copies them into list2, the master copy. The
 * search box's watcher rebuilds list from list2 on each change and sets a fresh adapter. Tapping a
 * row opens AddNoteActivity for that row's date.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.secretdiary.database.DbManager;
import com.valtelix.adapter.ShowAllDataAdapter;
import com.valtelix.adapter.ShowDataModel;

import java.util.ArrayList;
import java.util.List;

import simodima.TheSecretDiaryforall.R;

public class ShowAllNotesInListView extends Activity {

    private ListView listView;
    private DbManager manager;
    private List<ShowDataModel> list;
    private EditText edit_text;
    private List<ShowDataModel> list2;
    private ShowAllDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView; Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showall_list);
        list2=new ArrayList<>();

        edit_text=(EditText)    findViewById(R.id.edit_text);
        listView=(ListView)findViewById(R.id.list_view);

        /***** set on item click on list view Item*****/
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent=new Intent(ShowAllNotesInListView.this,AddNoteActivity.class);
               // position indexes the filtered list, so it matches the row that is shown even
               // while a search is active.
               intent.putExtra("date" ,list.get(position).getDate());
               startActivity(intent);
           }
       });
      edit_text.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence value, int start, int before, int count) {

             // Case-sensitive substring match on the date text: typing "05" keeps every entry
             // whose date contains "05" anywhere.
             if(value!=null && value.toString().length()!=0){
                 list.clear();
                 for(int i=0;i<list2.size();i++){
                     if(list2.get(i).getDate().contains(value.toString())){
                         list.add(list2.get(i));
                     }
                 }
                 adapter=new ShowAllDataAdapter(ShowAllNotesInListView.this,list);
                 adapter.notifyDataSetChanged();
                 listView.setAdapter(adapter);

             }else{
                 // An empty box restores the full set from list2.
                 list.clear();
                 list.addAll(list2);
                 adapter=new ShowAllDataAdapter(ShowAllNotesInListView.this,list);
                 adapter.notifyDataSetChanged();
                 listView.setAdapter(adapter);
             }

          }

          @Override
          public void afterTextChanged(Editable s) {
          }
      });
    }
    @Override
    protected void onStart() {
        // Cleared first because onStart runs each time the screen comes back, and addAll would
        // otherwise duplicate rows; any typed filter is not reapplied here.
        list2.clear();
        manager=new DbManager(this);
        list=manager.getAllDataToshow();
        list2.addAll(list);
        adapter=new ShowAllDataAdapter(this,list);
       listView.setAdapter(adapter);
        super.onStart();
    }
}
