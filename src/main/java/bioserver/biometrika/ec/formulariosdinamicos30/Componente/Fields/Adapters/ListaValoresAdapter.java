/*
 * Shows a list of strings, one per row in a TextView, and filters them by case-insensitive
 * substring. valores holds the full list and mDisplayedValues holds the list currently shown. The
 * count, the items and the rows all read mDisplayedValues, which the filter's publishResults
 * replaces before it tells the view to redraw.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.util.ArrayList;

public class ListaValoresAdapter extends BaseAdapter implements Filterable {

    /**
     * The full list, which is the source every filter pass searches.
     */
    ArrayList<String> valores;

    Context context;
    /**
     * Starts as the same list object as valores and is later replaced by the filter's result list.
     */
    private ArrayList<String> mDisplayedValues;

    public ListaValoresAdapter(ArrayList<String> lista, Context ctx)
    {
        valores = lista;
        mDisplayedValues = lista;
        context = ctx;

    }

    @Override
    public int getCount() {

        return mDisplayedValues.size();
    }

    @Override
    public Object getItem(int position) {

        return mDisplayedValues.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        // A new row is inflated on every call, so convertView is never reused.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_layout_elementos, parent, false);

        TextView nombrelista = (TextView) view.findViewById(R.id.nombre_fila_lista3);
        nombrelista.setText(mDisplayedValues.get(position));

        return view;
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")

            @Override

            protected void publishResults(CharSequence constraint, FilterResults results) {


                // Runs on the UI thread after performFiltering has run on a worker thread.
                mDisplayedValues = (ArrayList<String>) results.values; // has the filtered values

                notifyDataSetChanged();  // notifies the data with new filtered values

            }


            @Override

            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values

                ArrayList<String> FilteredArrList = new ArrayList<String>();



                // The constructor sets valores, so this copy is made only when a null list was
                // passed in.
                if (valores == null) {

                    valores = new ArrayList<String>(mDisplayedValues); // saves the original data in valores

                }



                /********

                 *

                 *  If constraint(CharSequence that is received) is null returns the data

                 *  valores which contains the original data

                 *  else does the Filtering and returns FilteredArrList(Filtered)

                 *

                 ********/

                if (constraint == null || constraint.length() == 0) {



                    // set the Original result to return

                    results.count = valores.size();

                    // An empty or null constraint returns valores itself, which restores the full
                    // list.
                    results.values = valores;

                } else {

                    // Both sides are lowercased, so for example "ab" matches "CABLE"; matches keep
                    // the order they have in valores.
                    constraint = constraint.toString().toLowerCase();

                    for (int i = 0; i < valores.size(); i++) {

                        String data = valores.get(i).toLowerCase();

                        if (data.toLowerCase().contains(constraint.toString())) {

                            FilteredArrList.add(valores.get(i));

                        }


                    }
                    // set the Filtered result to return

                    results.count = FilteredArrList.size();

                    results.values = FilteredArrList;

                }

                return results;

            }

        };

        return filter;

    }

}
