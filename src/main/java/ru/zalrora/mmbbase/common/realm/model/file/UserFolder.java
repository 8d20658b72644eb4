/*
 * Realm model of a user folder, whose public getters and setters all delegate to
 * realmGet$/realmSet$ accessors that read and write the plain fields. Because it implements the
 * generated proxy interface, a Realm-managed proxy subclass can override those accessors to back
 * each field with the database, while an unmanaged instance just uses the fields. Gson annotations
 * map the snake_case JSON keys for the dates and parent id. Identity is the id alone, and two
 * linking-object results expose the SharedParent and VirtualParent records that point at this
 * folder.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface;

import java.util.Date;

import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent;

public class UserFolder extends RealmObject
		implements ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface {

	/**
	 * Boxed so it can stay null until assigned; equals and hashCode look only at this value.
	 */
	@PrimaryKey
	private Long id;
	private String name;
	private int filesCount;
	@SerializedName("created_date")
	private Date createdDate;
	@SerializedName("modified_date")
	private Date modifiedDate;
	@SerializedName("delete_date")
	private Date deleteDate;
	/**
	 * Primitive, so a folder with no parent id set holds 0 rather than null.
	 */
	@SerializedName("parent_folder_id")
	private long parentFolderId;
	/**
	 * Boxed and so nullable, unlike virtual and shared; the constructor starts it at false.
	 */
	private Boolean deleted;
	private boolean virtual;
	private boolean shared;
	private String userCreateDate;
	private Integer userId;

	/**
	 * Back-references computed by Realm from each SharedParent whose "folder" field is this
	 * folder; they are read-only, and the constructor sets them to null on an unmanaged instance.
	 */
	@LinkingObjects("folder")
	private RealmResults<SharedParent> sharedParent;

	@LinkingObjects("folder")
	private RealmResults<VirtualParent> virtualParent;

	/**
	 * The Realm context is injected before the setters run, so that on a managed proxy the
	 * overridden realmSet$ calls below have an object to write to. On a plain instance the check
	 * fails and the setters just assign fields.
	 */
	public UserFolder() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setDeleted(false);
		setVirtual(false);
		setShared(false);
		realmSet$sharedParent(null);
		realmSet$virtualParent(null);
	}

	/**
	 * Only ids are compared: two folders with id 5 are equal whatever their names or flags, and
	 * two unsaved folders with null ids are also equal. The instanceof test lets a proxy subclass
	 * match a plain UserFolder.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof UserFolder))
			return false;

		UserFolder folder = (UserFolder) o;

		return realmGet$id() != null ? realmGet$id().equals(folder.realmGet$id()) : folder.realmGet$id() == null;
	}

	public Date getCreatedDate() {
		return realmGet$createdDate();
	}

	public void setCreatedDate(Date createdDate) {
		realmSet$createdDate(createdDate);
	}

	public Date getDeleteDate() {
		return realmGet$deleteDate();
	}

	public void setDeleteDate(Date deleteDate) {
		realmSet$deleteDate(deleteDate);
	}

	/**
	 * Returns the boxed value, which may be null on records that never went through the
	 * constructor's default, so unboxing callers should check.
	 */
	public Boolean getDeleted() {
		return realmGet$deleted();
	}

	public void setDeleted(Boolean deleted) {
		realmSet$deleted(deleted);
	}

	public int getFilesCount() {
		return realmGet$filesCount();
	}

	public void setFilesCount(int filesCount) {
		realmSet$filesCount(filesCount);
	}

	public Long getId() {
		return realmGet$id();
	}

	public void setId(Long id) {
		realmSet$id(id);
	}

	public Date getModifiedDate() {
		return realmGet$modifiedDate();
	}

	public void setModifiedDate(Date modifiedDate) {
		realmSet$modifiedDate(modifiedDate);
	}

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public long getParentFolderId() {
		return realmGet$parentFolderId();
	}

	public void setParentFolderId(long parentFolderId) {
		realmSet$parentFolderId(parentFolderId);
	}

	public RealmResults<SharedParent> getSharedParent() {
		return realmGet$sharedParent();
	}

	public RealmResults<VirtualParent> getVirtualParent() {
		return realmGet$virtualParent();
	}

	public boolean isVirtual() {
		return realmGet$virtual();
	}

	public void setVirtual(boolean virtual) {
		realmSet$virtual(virtual);
	}

	/**
	 * Kept consistent with equals: a null id hashes to 0, otherwise the Long's own hash.
	 */
	@Override
	public int hashCode() {
		return realmGet$id() != null ? realmGet$id().hashCode() : 0;
	}

	public String getUserCreateDate() {
		return realmGet$userCreateDate();
	}

	public void setUserCreateDate(String userCreateDate) {
		realmSet$userCreateDate(userCreateDate);
	}

	public Integer getUserId() {
		return realmGet$userId();
	}

	public void setUserId(Integer userId) {
		realmSet$userId(userId);
	}

	public boolean isShared() {
		return realmGet$shared();
	}

	public void setShared(boolean shared) {
		this.realmSet$shared(shared);
	}

	/**
	 * These accessors are the single path to the fields; every public getter and setter above goes
	 * through them, so a proxy override redirects all reads and writes.
	 */
	@Override
	public Date realmGet$createdDate() {
		return createdDate;
	}

	@Override
	public Date realmGet$deleteDate() {
		return deleteDate;
	}

	@Override
	public Boolean realmGet$deleted() {
		return deleted;
	}

	@Override
	public int realmGet$filesCount() {
		return filesCount;
	}

	@Override
	public Long realmGet$id() {
		return id;
	}

	@Override
	public Date realmGet$modifiedDate() {
		return modifiedDate;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public long realmGet$parentFolderId() {
		return parentFolderId;
	}

	@Override
	public boolean realmGet$shared() {
		return shared;
	}

	@Override
	public RealmResults<SharedParent> realmGet$sharedParent() {
		return sharedParent;
	}

	@Override
	public String realmGet$userCreateDate() {
		return userCreateDate;
	}

	@Override
	public Integer realmGet$userId() {
		return userId;
	}

	@Override
	public boolean realmGet$virtual() {
		return virtual;
	}

	@Override
	public RealmResults<VirtualParent> realmGet$virtualParent() {
		return virtualParent;
	}

	@Override
	public void realmSet$createdDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public void realmSet$deleteDate(Date deleteDate) {
		this.deleteDate = deleteDate;
	}

	@Override
	public void realmSet$deleted(Boolean deleted) {
		this.deleted = deleted;
	}

	@Override
	public void realmSet$filesCount(int filesCount) {
		this.filesCount = filesCount;
	}

	@Override
	public void realmSet$id(Long id) {
		this.id = id;
	}

	@Override
	public void realmSet$modifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$parentFolderId(long parentFolderId) {
		this.parentFolderId = parentFolderId;
	}

	@Override
	public void realmSet$shared(boolean shared) {
		this.shared = shared;
	}

	public void realmSet$sharedParent(RealmResults<SharedParent> sharedParent) {
		this.sharedParent = sharedParent;
	}

	@Override
	public void realmSet$userCreateDate(String userCreateDate) {
		this.userCreateDate = userCreateDate;
	}

	@Override
	public void realmSet$userId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public void realmSet$virtual(boolean virtual) {
		this.virtual = virtual;
	}

	public void realmSet$virtualParent(RealmResults<VirtualParent> virtualParent) {
		this.virtualParent = virtualParent;
	}
}
