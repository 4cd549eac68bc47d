/*
 * Shows a list of strings as rows, each with a label and a checkbox, where the entry at index 0
 * works as a select-all switch. The checked state of each entry lives in statescheck, indexed by
 * position in the full data list, so it survives row recycling and filtering. Each checkbox
 * carries that index as its tag. onCheckedChanged acts only on user presses: it updates
 * statescheck and the rows registered in botones, then reports through mlistack.ocultarAceptar
 * whether any entry after index 0 is checked. getFilter narrows mDisplayedValues to the entries of
 * data that contain the typed text, ignoring case.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.ListaValoresCheck;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.util.ArrayList;

public class CheckAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener,Filterable
{
	/**
	 * Receives ocultarAceptar calls telling it whether any entry after index 0 is checked.
	 */
	ListaValoresCheck mlistack;
	Context context;
	int layoutResourceId;
	/**
	 * Full list in its original order; index 0 is the select-all entry, and statescheck, botones
	 * and the checkbox tags all hold indexes into this list.
	 */
	ArrayList<String> data = null;
	AppInfoHolder holder;
	AppInfoHolder allbuttonholder;
	/**
	 * One checked flag per entry of data, kept here rather than in the views so the state is not
	 * lost when rows are recycled or filtered out.
	 */
	public Boolean statescheck[];

	/**
	 * Static, so every CheckAdapter shares it, and each new adapter replaces it with an array
	 * sized to its own data. Slots fill only as rows are first inflated, so rows not yet shown
	 * stay null and the loops over it skip nulls.
	 */
	public static AppInfoHolder botones[];
	/**
	 * Static and read only by isChecked, setChecked and toggle; it is kept apart from statescheck.
	 */
	static SparseBooleanArray mCheckStates;
	/**
	 * Starts as the same list object as data; publishResults replaces it with the matched subset.
	 */
	ArrayList<String> mDisplayedValues = null;
	ArrayList<Integer> intArray = new ArrayList<Integer>();
	ArrayList<String> elementosSeleccionados;

	/**
	 * True while the select-all entry counts as checked.
	 */
	boolean isall = false;

	// Constructor method
	public CheckAdapter(Context context, ListaValoresCheck listack, int layoutResourceId, ArrayList<String> data,ArrayList<String> elemSel) {

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		mlistack = listack;
		this.data = data;
		this.mDisplayedValues = data;
		mCheckStates = new SparseBooleanArray(data.size());



		statescheck = new Boolean[data.size()];

		botones = new AppInfoHolder[data.size()];

		for (int i = 0;i<statescheck.length;i++)
		{
			statescheck[i] = false;
		}

		elementosSeleccionados = elemSel;

		// Preselection is skipped when elemSel is empty or begins with an empty string; otherwise
		// each entry is looked up by value in data and its flag is set.
		if(!(elementosSeleccionados.size() == 0) && !elementosSeleccionados.get(0).equals("")){

			for(String datoSel:elementosSeleccionados){
				int indexOriginal = data.indexOf(datoSel);
				statescheck[indexOriginal] = true;
			}
		}

		// Todos seleccionados (sin contar el primer elemento "Seleccionar todos")
		if(elemSel.size() == data.size()-1 && !elemSel.contains("")){

			// For example, data with four entries (select-all plus three) and three selected names
			// reach this point, so entry 0 is marked and ocultarAceptar receives true.
			statescheck[0] = true;
			isall = true;
			mlistack.ocultarAceptar(true);
		}
	}

	@Override
	public int getCount()
	{
		return mDisplayedValues.size();
	}

	@Override
	public Object getItem(int position)
	{

		return mDisplayedValues.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// A fresh holder is made on each call and is replaced by the row's tag when a recycled row
		// is passed in.
		View row = convertView;
		holder = new AppInfoHolder();
		if (row == null)
		{
			// Inflate the layout
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);


			// botones has one slot per data entry, so this branch is reached only when data was
			// empty at construction.
			if(botones.length == 0) {
				// Set ids for all tags in 'row'

				allbuttonholder.txtTitle = (TextView) row.findViewById(R.id.texto);
				allbuttonholder.chkSelect = (CheckBox) row.findViewById(R.id.check);

				allbuttonholder = new AppInfoHolder();

				row.setTag(allbuttonholder);

				String appinfo = mDisplayedValues.get(position);
				Log.e("TAG 1", appinfo);
				int indexOriginal = data.indexOf(appinfo);

					if (isall) {

						allbuttonholder.txtTitle.setText(appinfo);
						allbuttonholder.chkSelect.setTag(indexOriginal);
						allbuttonholder.chkSelect.setChecked(statescheck[indexOriginal]);
						allbuttonholder.chkSelect.setOnCheckedChangeListener(this);

					} else if(botones.length < mDisplayedValues.size()){

						allbuttonholder.txtTitle.setText(appinfo);
						allbuttonholder.chkSelect.setTag(indexOriginal);
						allbuttonholder.chkSelect.setChecked(statescheck[indexOriginal]);
						allbuttonholder.chkSelect.setOnCheckedChangeListener(this);
					}else {


						allbuttonholder.txtTitle.setText(appinfo);
						allbuttonholder.chkSelect.setTag(indexOriginal);
						allbuttonholder.chkSelect.setChecked(statescheck[indexOriginal]);
						allbuttonholder.chkSelect.setOnCheckedChangeListener(this);
					}

				botones[0] = allbuttonholder;


				return row;
			}else{
				// Set ids for all tags in 'row'
				holder.txtTitle = (TextView) row.findViewById(R.id.texto);
				holder.chkSelect = (CheckBox) row.findViewById(R.id.check);
			}
		}else{
			// A recycled row carries the holder that was set as its tag when it was first
			// inflated.
			holder = (AppInfoHolder) row.getTag();
		}


		String appinfo = mDisplayedValues.get(position);
		Log.e("TAG 1", appinfo);
                // Maps the displayed position back to the index in data; for example, after
                // filtering, displayed position 0 may show the entry at data index 5, so its tag
                // and flag use 5.
                int indexOriginal = data.indexOf(appinfo);

		if (isall) {

			holder.txtTitle.setText(appinfo);
			// onCheckedChanged reads this tag to find which statescheck entry the checkbox belongs
			// to.
			holder.chkSelect.setTag(indexOriginal);
			// On a recycled row the old listener is still attached, so this setChecked enters
			// onCheckedChanged; because the box is not pressed, only existChecked runs there.
			holder.chkSelect.setChecked(statescheck[indexOriginal]);
			holder.chkSelect.setOnCheckedChangeListener(this);

		} else if(botones.length < mDisplayedValues.size()) {

			holder.txtTitle.setText(appinfo);
			holder.chkSelect.setTag(indexOriginal);
			holder.chkSelect.setChecked(statescheck[indexOriginal]);
			holder.chkSelect.setOnCheckedChangeListener(this);
		}else{

			holder.txtTitle.setText(appinfo);
			holder.chkSelect.setTag(indexOriginal);
			holder.chkSelect.setChecked(statescheck[indexOriginal]);
			holder.chkSelect.setOnCheckedChangeListener(this);
		}

		// Solo las filas recién infladas se registran en botones
		if (convertView == null) {
			// The holder is registered under its data index so the select-all loops can reach it;
			// a row later recycled for another item keeps its old slot.
			botones[indexOriginal] = holder;
			row.setTag(botones[indexOriginal]);
		}


		return row;
	}

	/**
	 * The pair of views for one row, stored as that row's tag.
	 */
	public static class AppInfoHolder
	{
		TextView txtTitle;
		CheckBox chkSelect;
	}

	public boolean isChecked(int position)
	{
		return mCheckStates.get(position, false);
	}

	/**
	 * Adds to intArray only when checking; calling it again for the same position adds it again,
	 * and unchecking does not remove earlier entries.
	 */
	public void setChecked(int position, boolean isChecked)
	{
		mCheckStates.put(position, isChecked);
		if(isChecked){
			intArray.add(position);
		}



	}

	public void toggle(int position)
	{
		setChecked(position, !isChecked(position));

	}

	public boolean allChecked(){

		// Starts at 1 so the select-all entry is ignored; with only that one entry the result is
		// true.
		for (int i=1;i<statescheck.length;i++)
		{
			if(!statescheck[i]){

				return false;
			}
		}

		return true;

	}


	/**
	 * Sends true to ocultarAceptar as soon as any entry after index 0 is checked, and false
	 * otherwise.
	 */
	public void existChecked(){

		boolean exist = false;

		for (int i=1;i<statescheck.length;i++)
		{
			if(statescheck[i]){

				exist = true;
				break;
			}
		}

		mlistack.ocultarAceptar(exist);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Calls to setChecked from code, including the ones on botones below, fail this test and
		// cause no nested updates; existChecked still runs after this block for every change.
		if (buttonView.isPressed()) {

		// Tag 0 is the select-all entry.
		if ((Integer) buttonView.getTag() == 0) {

			if (isChecked) {

				isall = true;

				for (int i=0;i<statescheck.length;i++)
				{
					statescheck[i] = true;
				}

				// Only rows registered in botones can be updated directly; notifyDataSetChanged
				// below rebinds the other rows from statescheck.
				for (int j=0;j<botones.length;j++)
				{
					if(botones[j] != null) {
						botones[j].chkSelect.setChecked(true);
					}
				}
				mlistack.ocultarAceptar(true);

			} else {

				isall = false;

				for (int i=0;i<statescheck.length;i++)
				{
					statescheck[i] = false;
				}

				for (int j=0;j<botones.length;j++)
				{
					if(botones[j] != null) {
						botones[j].chkSelect.setChecked(false);
					}
				}
				mlistack.ocultarAceptar(false);

			}

			notifyDataSetChanged();

		}else{

			if(isChecked){

                buttonView.setChecked(true);
				statescheck[(Integer) buttonView.getTag()] = true;

                // When this check completes the list, the select-all row is found by its label
                // among the registered rows, and statescheck[0] is set even if that row is not
                // registered.
                if(allChecked()){

					for (int i = 0; i<botones.length;i++){

						if(botones[i] != null && botones[i].txtTitle.getText().toString().equals("Seleccionar todos")){

							isall = true;
							botones[i].chkSelect.setChecked(true);
							break;
						}
					}
					statescheck[0] = true;
					statescheck[(Integer) buttonView.getTag()] = true;
                	}

            }else{

                // While select-all is on, unchecking one item also unchecks the select-all row and
                // clears flag 0.
                if (isall){

					for (int i = 0; i<botones.length;i++){

						if(botones[i] != null && botones[i].txtTitle.getText().toString().equals("Seleccionar todos")){

							botones[i].chkSelect.setChecked(false);
							break;
						}
					}


                    statescheck[0] = false;
                    statescheck[(Integer) buttonView.getTag()] = false;

                }else {

					buttonView.setChecked(false);
					statescheck[(Integer) buttonView.getTag()] = false;

                }
            }
       	 }

    	}
    		existChecked();
	}


	@Override
	public Filter getFilter() {

		Filter filter = new Filter() {

	@SuppressWarnings("unchecked")

	@Override

	protected void publishResults(CharSequence constraint,FilterResults results) {



		// Runs on the UI thread after performFiltering has run on a worker thread, then swaps in
		// the list to display.
		mDisplayedValues = (ArrayList<String>) results.values; // has the filtered values

		notifyDataSetChanged();  // notifies the data with new filtered values

	}



	@Override

	protected FilterResults performFiltering(CharSequence constraint) {

		FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values

		ArrayList<String> FilteredArrList = new ArrayList<String>();



		// The constructor sets data, so this copy is made only when data is null.
		if (data == null) {

			data = new ArrayList<String>(mDisplayedValues); // saves the original data in data

		}
		/********

		 *

		 *  If constraint(CharSequence that is received) is null returns the data

		 *  data which contains the original data

		 *  else does the Filtering and returns FilteredArrList(Filtered)

		 *

		 ********/

		if (constraint == null || constraint.length() == 0) {



			// set the Original result to return

			results.count = data.size();

			// An empty or null constraint shows data itself, which restores the full list.
			results.values = data;

		} else {

			constraint = constraint.toString().toLowerCase();

			for (int i = 0; i < data.size(); i++) {

				String texto = data.get(i).toLowerCase();

				if (texto.toLowerCase().contains(constraint.toString()))

				{
					FilteredArrList.add(data.get(i));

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
