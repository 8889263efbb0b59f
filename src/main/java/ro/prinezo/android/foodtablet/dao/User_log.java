/*
 * Represents one logged user operation as an ORMLite-persisted row, recording the operation type,
 * timestamp, free text, a numeric value, the acting user and an optional supervising user. The
 * string constants give column names for building queries against this table.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "user_log")
public class User_log implements Serializable,ProguardKeepMethods,ProguardKeepNames
{
	/**
	 * ORMLite names a foreign column after its field plus "_id", so these two constants match the
	 * id_supervizor and id_user columns.
	 */
	public static final String SUPERVIZOR_FIELD_NAME = "id_supervizor_id";
	public static  final String USER_FIELD_NAME =  "id_user_id";
	public static  final String DATA_FIELD_NAME =  "data_ora";
	public static  final String OPERATIE_FIELD_NAME =  "tip_operatie";
	/**
	 * The database assigns the id on insert, so it stays null until the row is created.
	 */
	@DatabaseField(generatedId=true,unique=true)
	private Integer id;
	@DatabaseField
	private String tip_operatie;
	@DatabaseField
	private Date data_ora;
	@DatabaseField
	private String text;
	@DatabaseField
	private double valoare;
	/**
	 * Only the referenced user's id is stored in this column; auto-refresh loads the full User
	 * whenever a log row is read.
	 */
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private User id_user;
	@DatabaseField(foreign=true,foreignAutoRefresh=true)
	private User id_supervizor;
	
	/**
	 * ORMLite needs this no-argument constructor to instantiate rows returned by queries.
	 */
	public User_log()
	{
	}
	
	// the log time is always the current time; the date argument is not used
	public User_log(String tip_operatie, Date data_ora, String text,
			double valoare,User id_user, User id_supervizor) {
		this.tip_operatie = tip_operatie;
		this.data_ora = new Date();
		this.text = text;
		this.valoare = valoare;
		this.id_user = id_user;
		this.id_supervizor = id_supervizor;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTip_operatie() {
		return tip_operatie;
	}

	public void setTip_operatie(String tip_operatie) {
		this.tip_operatie = tip_operatie;
	}

	public Date getData_ora() {
		return data_ora;
	}

	/**
	 * This setter can replace the time the constructor stamped, for example before saving.
	 */
	public void setData_ora(Date data_ora) {
		this.data_ora = data_ora;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public double getValoare() {
		return valoare;
	}

	public void setValoare(double valoare) {
		this.valoare = valoare;
	}

	public User getId_user() {
		return id_user;
	}

	public void setId_user(User id_user) {
		this.id_user = id_user;
	}

	public User getId_supervizor() {
		return id_supervizor;
	}

	public void setId_supervizor(User id_supervizor) {
		this.id_supervizor = id_supervizor;
	}

	@Override
	public String toString() {
		// The id is left out, and each user is printed through its own toString.
		return "User_log{" +
				"tip_operatie='" + tip_operatie + '\'' +
				", data_ora=" + data_ora +
				", text='" + text + '\'' +
				", valoare=" + valoare +
				", id_user=" + id_user +
				", id_supervizor=" + id_supervizor +
				'}';
	}
}
